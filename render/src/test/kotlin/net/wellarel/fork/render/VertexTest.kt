/*
 * Tests vertex helpers: drawing through the tessellator with a matrix and a shader taken from
 * GLContext, checked by reading pixels back, and the class_4587 stack helpers, which must restore
 * the stack after their block. Drawing reads the current shader program and shader color from
 * GLContext, so each draw sets them first.
 */
package net.wellarel.fork.render

import net.minecraft.class_290
import net.minecraft.class_293
import net.minecraft.class_4587
import net.minecraft.class_757
import net.wellarel.fork.math.FloatPIHalved
import net.wellarel.fork.math.Vector3fs
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.vertex.bulkPos
import net.wellarel.fork.render.vertex.bulkPosColor
import net.wellarel.fork.render.vertex.currentTransformation
import net.wellarel.fork.render.vertex.draw
import net.wellarel.fork.render.vertex.getTessellator
import net.wellarel.fork.render.vertex.rotate
import net.wellarel.fork.render.vertex.withRotation
import net.wellarel.fork.render.vertex.withSave
import net.wellarel.fork.render.vertex.withScaling
import net.wellarel.fork.render.vertex.withTranslation
import net.wellarel.fork.util.common.Color
import org.joml.Matrix4f
import org.joml.Vector3f
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class VertexTest {
    @Test
    fun verticesComeOutTransformedInFormatOrder() {
        // Clearing first makes untouched pixels read 0.
        Host.clear()
        // A point (x, y) maps to (50 + 2x, 20 + 2y). The 10 x 5 rect therefore covers x 50 to 69
        // and y 20 to 29, so 69, 29 is inside and x 70 is outside.
        val matrix = Matrix4f().translation(50F, 20F, 0F).scale(2F)
        GLContext.shaderProgram = class_757.method_34540()
        getTessellator().draw(class_293.class_5596.field_27382, class_290.field_1576) {
            // The color arguments 0, 0, 255, 255 give opaque blue, which Host.pixel's ARGB form
            // reads as 0xFF0000FF.
            bulkPosColor(matrix, 0F, 0F, 10F, 5F, 0, 0, 255, 255)
        }
        assertEquals(0xFF0000FF.toInt(), Host.pixel(50, 20))
        assertEquals(0xFF0000FF.toInt(), Host.pixel(69, 29))
        assertEquals(0, Host.pixel(70, 20))
        assertEquals(0, Host.pixel(5, 5))

        GLContext.shaderProgram = class_757.method_34539()
        GLContext.shaderColor = Color(0F, 1F, 0F, 1F)
        // This format has no color, so the green comes from shaderColor.
        getTessellator().draw(class_293.class_5596.field_27382, class_290.field_1592) {
            // The rect covers y 60 to 63, so 63 is inside and 64 is not.
            bulkPos(Matrix4f().translation(0F, 60F, 0F), 0F, 0F, 4F, 4F)
        }
        // Resetting to white keeps later draws in this JVM from being tinted green.
        GLContext.shaderColor = Color.white
        assertEquals(0xFF00FF00.toInt(), Host.pixel(3, 63))
        assertEquals(0, Host.pixel(3, 64))
    }

    @Test
    fun stackHelpersLeaveTheStackAsTheyFoundIt() {
        val matrices = class_4587()
        matrices.method_46416(1F, 2F, 3F)
        val before = Matrix4f(matrices.currentTransformation)
        matrices.withSave { method_22905(3F, 3F, 3F) }
        // The block sees x 1 + 5 = 6.
        matrices.withTranslation(5F, 0F) {
            assertEquals(6F, currentTransformation.m30())
        }
        // The block sees y 2 + 5 = 7.
        matrices.withTranslation(Vector3f(0F, 5F, 0F)) {
            assertEquals(7F, currentTransformation.m31())
        }
        matrices.withScaling(2F, 4F) {
            // The scaling is applied to an unrotated matrix, so m11 is exactly 4.
            assertEquals(4F, currentTransformation.m11())
        }
        matrices.withRotation(FloatPIHalved, Vector3fs.PositiveZ) {
            // A quarter turn about z takes x to y.
            assertEquals(1F, currentTransformation.m01(), 1e-6F)
        }
        // Each helper undid its change. The tolerance absorbs float error from the rotation.
        assertTrue(before.equals(matrices.currentTransformation, 1e-5F))

        // rotate does not restore the stack, so only the opposite turn that follows brings the
        // matrix back, within 1e-5.
        matrices.rotate(FloatPIHalved, Vector3fs.PositiveZ)
        matrices.rotate(-FloatPIHalved, Vector3fs.PositiveZ)
        assertTrue(before.equals(matrices.currentTransformation, 1e-5F))
    }
}
