/*
 * Checks StencilClip by filling white rectangles through the clip stack and probing pixels; drawn
 * means Host.pixel returned -1, which is the packed value of Color.white. Left covers x and y 0 to
 * 100, top covers x 0 to 200 and y 0 to 50, and fillAll covers the whole 200 by 100 area. Each
 * test starts from Host.clear and restores shapes in the reverse order they were saved.
 */
package net.wellarel.fork.render

import net.minecraft.class_4587
import net.wellarel.fork.render.screen.clip.ClipOp
import net.wellarel.fork.render.screen.clip.StencilClip
import net.wellarel.fork.render.screen.draw.Drawer
import net.wellarel.fork.util.common.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30

class ClipTest {
    private val matrices = class_4587()
    private val white = Color.white
    private val left = { Drawer.fillRect(matrices, white, 0F, 0F, 100F, 100F) }
    private val top = { Drawer.fillRect(matrices, white, 0F, 0F, 200F, 50F) }

    @BeforeEach
    fun clear() = Host.clear()

    private fun fillAll() = Drawer.fillRect(matrices, white, 0F, 0F, 200F, 100F)

    private fun drawn(x: Int, y: Int) = Host.pixel(x, y) == -1

    @Test
    fun mainFramebufferHasAStencilBufferThatClearZeroes() {
        val framebuffer = Host.client.method_1522()
        framebuffer.method_1235(true)
        val type = IntArray(1)
        GL30.glGetFramebufferAttachmentParameteriv(
            GL30.GL_FRAMEBUFFER, GL30.GL_STENCIL_ATTACHMENT, GL30.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE, type
        )
        assertEquals(GL11.GL_TEXTURE, type[0])

        StencilClip.save(ClipOp.And, left)
        // Point (10, 10) lies inside the open clip, so reading 0 there shows that Host.clear
        // resets stencil values as well.
        Host.clear()
        val stencil = BufferUtils.createByteBuffer(1)
        GL11.glReadPixels(10, 10, 1, 1, GL11.GL_STENCIL_INDEX, GL11.GL_UNSIGNED_BYTE, stencil)
        assertEquals(0, stencil.get(0).toInt())
        StencilClip.restore(left)
    }

    @Test
    fun andClipsNestNarrowAndWidenAgain() {
        StencilClip.save(ClipOp.And, left)
        StencilClip.save(ClipOp.And, top)
        assertEquals(2, StencilClip.depth)
        fillAll()
        assertTrue(drawn(10, 10))
        // Only the overlap, x 0 to 100 and y 0 to 50, takes the fill: (10, 60) is below top, and
        // (150, 10) is to the right of left.
        assertFalse(drawn(10, 60) || drawn(150, 10) || drawn(150, 60))

        StencilClip.restore(top)
        fillAll()
        // With top restored, left clips on its own: (10, 60) now fills, while (150, 10) stays
        // outside.
        assertTrue(drawn(10, 60))
        assertFalse(drawn(150, 10))

        StencilClip.restore(left)
        assertEquals(0, StencilClip.depth)
        assertFalse(GL11.glIsEnabled(GL11.GL_STENCIL_TEST))
        fillAll()
        assertTrue(drawn(150, 60))
    }

    @Test
    fun xorClipCutsAHole() {
        StencilClip.save(ClipOp.Xor, top)
        fillAll()
        // On its own, Xor excludes top: (150, 60), below it, fills, and (10, 10), inside it, does
        // not.
        assertTrue(drawn(150, 60))
        assertFalse(drawn(10, 10))
        StencilClip.restore(top)

        // Within an And clip, Xor cuts the shape out of the clip only.
        Host.clear()
        StencilClip.save(ClipOp.And, left)
        StencilClip.save(ClipOp.Xor, top)
        fillAll()
        // Left minus top leaves x 0 to 100 and y 50 to 100, which holds (10, 60) but neither of
        // the other two points.
        assertTrue(drawn(10, 60))
        assertFalse(drawn(10, 10) || drawn(150, 60))
        StencilClip.restore(top)
        StencilClip.restore(left)
        fillAll()
        assertTrue(drawn(150, 10))
    }

    @Test
    fun clipSavesDrawsAndRestores() {
        StencilClip.clip(left) {
            assertEquals(1, StencilClip.depth)
            fillAll()
        }
        assertTrue(drawn(10, 10))
        assertFalse(drawn(150, 10))
        assertEquals(0, StencilClip.depth)
    }
}
