/*
 * Checks the math module's helpers against known values: angle conversion and trig, the shared
 * identity matrices and unit vectors, matrix properties read from JOML's flags, and the vector
 * extensions for rotate, cross, dot and destructuring. Each test builds its own JOML objects, so
 * the tests share no state and can run in any order.
 */
package net.wellarel.fork.math

import kotlin.math.PI
import org.joml.Matrix4f
import org.joml.Vector2d
import org.joml.Vector2f
import org.joml.Vector2i
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MathTest {
    @Test
    fun anglesConvertAndTrigFollowsJoml() {
        // 90 degrees gives π/2 and 180.0 gives π; the float checks allow more error than the
        // double ones.
        assertEquals(FloatPIHalved, 90F.toRadian(), 1e-6F)
        assertEquals(PI, 180.0.toRadian(), 1e-12)
        assertEquals(90F, FloatPIHalved.toDegree(), 1e-4F)
        assertEquals(360.0, PIDoubled.toDegree(), 1e-9)
        // sin of 90 degrees converted to radians must come out as 1 within 1e-5.
        assertEquals(1F, fastSin(90F.toRadian()), 1e-5F)
        assertEquals(-1.0, fastCos(PI), 1e-9)
    }

    @Test
    fun sharedConstantsHoldTheirValues() {
        // The constant is copied into a new Matrix4f and compared with zero tolerance, so every
        // element must equal the identity exactly.
        assertTrue(Matrix4f(Matrix4fs.Identity).equals(Matrix4f(), 0F))
        assertEquals(1F, Matrix3fs.Identity.m11())
        assertEquals(0F, Matrix2fs.Identity.m01())
        assertEquals(Vector2f(0F, -1F), Vector2fs.NegativeY)
        assertEquals(1F, Vector3fs.PositiveZ.z())
        assertEquals(-1F, Vector3fs.NegativeX.x())
    }

    @Test
    fun matrixPropertiesReadJomlFlags() {
        // A perspective projection with a 1 radian field of view, aspect 1 and planes 0.1 to 10
        // must report perspective and not identity.
        val perspective = Matrix4f().perspective(1F, 1F, 0.1F, 10F)
        assertTrue(perspective.isPerspective)
        assertFalse(perspective.isIdentity)
        val translation = Matrix4f().translation(1F, 2F, 3F)
        assertTrue(translation.isTranslation)
        assertTrue(translation.isOrthonormal)
        assertTrue(Matrix4f().isIdentity)
        // Set element by element, JOML records no property at all.
        val unknown = Matrix4f().m00(2F)
        assertFalse(unknown.isIdentity || unknown.isTranslation || unknown.isOrthonormal || unknown.isPerspective)
    }

    @Test
    fun vectorsRotateCrossDotAndDestructure() {
        val vector = Vector2f(1F, 0F)
        val rotated = vector.rotate(FloatPIHalved)
        // rotate changes the receiver and returns that same object, not a new vector.
        assertTrue(rotated === vector)
        assertEquals(0F, rotated.x, 1e-5F)
        assertEquals(1F, rotated.y, 1e-5F)

        val vectorD = Vector2d(0.0, 2.0)
        // A double vector takes the float angle: (0, 2) turned by π/2 becomes (-2, 0).
        vectorD.rotate(FloatPIHalved)
        assertEquals(-2.0, vectorD.x, 1e-5)
        assertEquals(0.0, vectorD.y, 1e-5)

        // Cross is x1*y2 - y1*x2: 1*1 - 0*0 = 1, and with the operands swapped 0*0 - 1*1 = -1. Dot
        // of (1, 2) and (3, 4) is 3 + 8 = 11.
        assertEquals(1.0, Vector2d(1.0, 0.0) cross Vector2d(0.0, 1.0))
        assertEquals(-1F, Vector2f(0F, 1F) cross Vector2f(1F, 0F))
        assertEquals(11.0, Vector2d(1.0, 2.0) dot Vector2d(3.0, 4.0))
        assertEquals(0F, Vector2fs.PositiveX dot Vector2fs.PositiveY)

        val (x, y) = Vector2i(3, 4)
        // The cast makes this destructuring use the Vector2fc type instead of Vector2f.
        val (fx, fy) = Vector2f(5F, 6F) as org.joml.Vector2fc
        assertEquals(listOf(3, 4), listOf(x, y))
        assertEquals(listOf(5F, 6F), listOf(fx, fy))
    }
}
