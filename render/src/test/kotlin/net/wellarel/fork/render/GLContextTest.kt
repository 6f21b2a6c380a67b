/*
 * Calls GLContext's setters and scoped helpers, then reads the resulting OpenGL or RenderSystem
 * state straight back, so each assertion ties one wrapper call to the raw value it must produce.
 * Scoped helpers such as withDefaultBlend, withShaderAlpha and withScissor are checked both inside
 * their block and after it returns.
 */
package net.wellarel.fork.render

import com.mojang.blaze3d.systems.RenderSystem
import net.minecraft.class_757
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.gl.context.BlendFunction
import net.wellarel.fork.render.gl.context.StencilFunction
import net.wellarel.fork.render.gl.context.StencilOperation
import net.wellarel.fork.util.common.Color
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL14
import org.lwjgl.opengl.GL15
import org.lwjgl.opengl.GL31
import org.lwjgl.opengl.GL32

class GLContextTest {
    /**
     * Reading Host.client here makes each test instance touch the client before its first GL call.
     */
    init {
        Host.client
    }

    /**
     * Returns the source and destination color factors, followed by the source and destination
     * alpha factors.
     */
    private fun blendFactors() = intArrayOf(GL14.GL_BLEND_SRC_RGB, GL14.GL_BLEND_DST_RGB, GL14.GL_BLEND_SRC_ALPHA, GL14.GL_BLEND_DST_ALPHA)
        .map { GL11.glGetInteger(it) }

    @Test
    fun blendFunctionsAndPresets() {
        // Passing SrcOver through blendFunction sets one pair of factors for color and alpha
        // alike.
        GLContext.blendFunction(BlendFunction.SrcOver)
        assertEquals(listOf(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA), blendFactors())
        GLContext.defaultBlendFunction()
        assertEquals(listOf(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO), blendFactors())
        // The separate form gives alpha its own pair, here ZERO and ONE.
        GLContext.blendFunctionSeparate(BlendFunction.SrcAtop)
        assertEquals(listOf(GL11.GL_DST_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ZERO, GL11.GL_ONE), blendFactors())

        GLContext.withDefaultBlend {
            assertTrue(GL11.glIsEnabled(GL11.GL_BLEND))
            // The non-separate form gives the color factors to alpha as well.
            assertEquals(listOf(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA), blendFactors())
        }
        // Blending is off again once each scoped block returns.
        assertFalse(GL11.glIsEnabled(GL11.GL_BLEND))
        GLContext.withSeparateBlend(GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ZERO, GL11.GL_ONE) {
            assertEquals(listOf(GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ZERO, GL11.GL_ONE), blendFactors())
        }
        assertFalse(GL11.glIsEnabled(GL11.GL_BLEND))
    }

    @Test
    fun stencilColorLogicMasksAndClears() {
        GLContext.enableStencil()
        GLContext.stencilFunction(StencilFunction.Less.value, 3, 0x0F)
        GLContext.stencilOperation(StencilOperation.Keep.value, StencilOperation.Invert.value, StencilOperation.IncreaseWrap.value)
        assertTrue(GL11.glIsEnabled(GL11.GL_STENCIL_TEST))
        // The expected list follows the arguments: function, reference 3 and mask 0x0F, then the
        // fail, depth-fail and pass operations in the order stencilOperation takes them.
        assertEquals(listOf(GL11.GL_LESS, 3, 0x0F, GL11.GL_KEEP, GL11.GL_INVERT, GL14.GL_INCR_WRAP),
            listOf(GL11.GL_STENCIL_FUNC, GL11.GL_STENCIL_REF, GL11.GL_STENCIL_VALUE_MASK, GL11.GL_STENCIL_FAIL,
                GL11.GL_STENCIL_PASS_DEPTH_FAIL, GL11.GL_STENCIL_PASS_DEPTH_PASS).map { GL11.glGetInteger(it) })
        GLContext.disableStencil()
        assertFalse(GL11.glIsEnabled(GL11.GL_STENCIL_TEST))

        GLContext.enableColorLogic()
        GLContext.colorLogic(GL11.GL_XOR)
        assertTrue(GL11.glIsEnabled(GL11.GL_COLOR_LOGIC_OP))
        assertEquals(GL11.GL_XOR, GL11.glGetInteger(GL11.GL_LOGIC_OP_MODE))
        GLContext.disableColorLogic()
        assertFalse(GL11.glIsEnabled(GL11.GL_COLOR_LOGIC_OP))

        GLContext.colorMask(red = true, green = false, blue = true, alpha = false)
        val mask = java.nio.ByteBuffer.allocateDirect(4)
        GL11.glGetBooleanv(GL11.GL_COLOR_WRITEMASK, mask)
        // glGetBooleanv writes one byte per channel in red, green, blue, alpha order, so 1, 0, 1,
        // 0 mirrors the arguments.
        assertEquals(listOf(1, 0, 1, 0), List(4) { mask.get(it).toInt() })
        // All channels are reopened here; otherwise the color clear below could not write green.
        GLContext.colorMask(red = true, green = true, blue = true, alpha = true)
        GLContext.depthMask(false)
        assertFalse(GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK))
        GLContext.depthMask(true)
        GLContext.stencilMask(0x3C)
        assertEquals(0x3C, GL11.glGetInteger(GL11.GL_STENCIL_WRITEMASK))

        GLContext.clearColor(Color(0F, 1F, 0F, 1F))
        GLContext.clearDepth(0.5)
        GLContext.clearStencil(7)
        assertEquals(0.5, GL11.glGetDouble(GL11.GL_DEPTH_CLEAR_VALUE), 1e-6)
        assertEquals(7, GL11.glGetInteger(GL11.GL_STENCIL_CLEAR_VALUE))
        Host.client.method_1522().method_1235(true)
        GLContext.clear(GL11.GL_COLOR_BUFFER_BIT)
        // Only the color bit is cleared, using the clear color set above, so (3, 3) reads opaque
        // green.
        assertEquals(0xFF00FF00.toInt(), Host.pixel(3, 3))
    }

    @Test
    fun buffersTakeDataAndAreDeleted() {
        val buffer = GLContext.generateBuffer()
        GLContext.bindBuffer(GL15.GL_ARRAY_BUFFER, buffer)
        GLContext.bufferData(GL15.GL_ARRAY_BUFFER, 16L, GL15.GL_DYNAMIC_DRAW)
        GLContext.bufferSubData(GL15.GL_ARRAY_BUFFER, 4L, floatArrayOf(1.5F, 2.5F))
        // The floats fill bytes 4 to 11 and the int fills bytes 12 to 15, which ends the 16 byte
        // store exactly.
        GLContext.bufferSubData(GL15.GL_ARRAY_BUFFER, 12L, intArrayOf(42))
        val floats = FloatArray(2)
        GL15.glGetBufferSubData(GL15.GL_ARRAY_BUFFER, 4L, floats)
        val ints = IntArray(1)
        GL15.glGetBufferSubData(GL15.GL_ARRAY_BUFFER, 12L, ints)
        assertArrayEquals(floatArrayOf(1.5F, 2.5F), floats)
        assertEquals(42, ints[0])
        GLContext.bufferData(GL15.GL_ARRAY_BUFFER, java.nio.ByteBuffer.allocateDirect(8), GL15.GL_STATIC_DRAW)
        // Passing a ByteBuffer sizes the store from that buffer, here 8 bytes.
        assertEquals(8, GL15.glGetBufferParameteri(GL15.GL_ARRAY_BUFFER, GL15.GL_BUFFER_SIZE))
        GLContext.bindBuffer(GL15.GL_ARRAY_BUFFER, 0)
        // A range from a later block binds that block's bytes alone.
        val block = GL11.glGetInteger(GL31.GL_UNIFORM_BUFFER_OFFSET_ALIGNMENT).toLong()
        // Using the offset alignment as the unit keeps the range start at a legal uniform buffer
        // offset.
        GLContext.bindBuffer(GL31.GL_UNIFORM_BUFFER, buffer)
        GLContext.bufferData(GL31.GL_UNIFORM_BUFFER, 2 * block, GL15.GL_STATIC_DRAW)
        // The range is end-exclusive, so block until 2 * block starts at block and spans block
        // bytes, which index 2 reports as its start and size.
        GLContext.bindBufferRange(GL31.GL_UNIFORM_BUFFER, 2, buffer, block until 2 * block)
        assertEquals(listOf(block, block), listOf(GL31.GL_UNIFORM_BUFFER_START, GL31.GL_UNIFORM_BUFFER_SIZE).map { GL32.glGetInteger64i(it, 2) })
        GLContext.deleteBuffer(buffer)
        assertFalse(GL15.glIsBuffer(buffer))
    }

    @Test
    fun shaderStateLivesInRenderSystem() {
        GLContext.shaderProgram = class_757.method_34540()
        assertEquals(class_757.method_34540(), RenderSystem.getShader())

        GLContext.shaderColor = Color(1F, 0F, 0F, 1F)
        GLContext.withShaderAlpha(0.25F) {
            assertArrayEquals(floatArrayOf(1F, 0F, 0F, 0.25F), RenderSystem.getShaderColor())
        }
        // After the block, alpha is back to 1 and the rest of the color is unchanged.
        assertEquals(1F, GLContext.shaderAlpha)
        assertEquals(Color(1F, 0F, 0F, 1F), GLContext.shaderColor)

        GLContext.setShaderTexture(2, 17)
        assertEquals(17, GLContext.getShaderTexture(2))
        val texture = net.minecraft.class_2960("forktest", "textures/none.png")
        GLContext.setShaderTexture(0, texture)
        // Setting a texture by identifier stores the same GL id that the client's texture lookup
        // returns for it.
        assertEquals(Host.client.method_1531().method_4619(texture).method_4624(), GLContext.getShaderTexture(0))
    }

    @Test
    fun scissorIsGivenInGuiUnits() {
        // The KDoc's example: scale 2 and a framebuffer 480 high.
        Host.client.method_22683().resize(640, 480)
        Host.client.method_22683().method_15997(2.0)
        GLContext.withScissor(10F, 20F, 110F, 70F) {
            assertTrue(GL11.glIsEnabled(GL11.GL_SCISSOR_TEST))
            val box = IntArray(4)
            GL11.glGetIntegerv(GL11.GL_SCISSOR_BOX, box)
            // Each GUI unit is 2 pixels, and GL counts y upward from the bottom. So x is 10 * 2 =
            // 20, y is 480 - 70 * 2 = 340, width is (110 - 10) * 2 = 200, and height is (70 - 20)
            // * 2 = 100.
            assertArrayEquals(intArrayOf(20, 340, 200, 100), box)
        }
        assertFalse(GL11.glIsEnabled(GL11.GL_SCISSOR_TEST))
    }

    @Test
    fun matricesComeFromRenderSystem() {
        GLContext.viewMatrixStack.method_22903()
        GLContext.viewMatrixStack.method_46416(3F, 4F, 0F)
        // updateViewMatrixFromStack follows each stack change, and viewMatrix is read only after
        // it: first it equals the translation by (3, 4, 0), then identity once method_22909 has
        // run.
        GLContext.updateViewMatrixFromStack()
        assertEquals(Matrix4f().translation(3F, 4F, 0F), GLContext.viewMatrix)
        GLContext.viewMatrixStack.method_22909()
        GLContext.updateViewMatrixFromStack()
        assertEquals(Matrix4f(), GLContext.viewMatrix)

        val projection = Matrix4f().ortho(0F, 10F, 10F, 0F, -1F, 1F)
        GLContext.projectionMatrix = projection
        // The projection setter writes through to RenderSystem.
        assertEquals(projection, RenderSystem.getProjectionMatrix())
    }
}
