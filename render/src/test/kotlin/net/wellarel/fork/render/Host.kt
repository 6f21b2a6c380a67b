package net.wellarel.fork.render

import net.minecraft.class_310
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11

/**
 * The host's part for the tests: one client per test class (each class runs in its own JVM), a
 * 200 x 100 window at GUI scale 1, and pixels read back from the main framebuffer.
 */
object Host {
    const val WIDTH = 200
    const val HEIGHT = 100

    /**
     * Lazy, so the first test to touch it builds the one client for the class.
     */
    val client: class_310 by lazy { class_310(WIDTH, HEIGHT) }

    /**
     * Clears the main framebuffer to transparent black and binds it for drawing.
     */
    fun clear() {
        client.method_1522().run {
            method_1236(0F, 0F, 0F, 0F)
            method_1230(false)
            method_1235(true)
        }
    }

    /**
     * The ARGB of the pixel at GUI (x, y), top-left origin.
     */
    fun pixel(x: Int, y: Int): Int {
        val rgba = BufferUtils.createByteBuffer(4)
        client.method_1522().method_1235(false)
        // GL counts rows from the bottom, so GUI y is flipped: with height 100, y 0 reads row 99.
        GL11.glReadPixels(x, client.method_22683().method_4506() - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgba)
        // Bytes are masked with 0xFF because Java bytes are signed.
        val (r, g, b, a) = List(4) { rgba.get(it).toInt() and 0xFF }
        return a shl 24 or (r shl 16) or (g shl 8) or b
    }
}
