/*
 * Draws one 320 by 180 frame and saves it as example.png. The post effect is registered before the
 * program waits on the future from method_1521, so its callback has reported before any drawing
 * starts. The framebuffer from method_1522 gets a clear colour and two more calls, then receives
 * every Drawer call through one shared matrix stack. After the text is measured, the effect is
 * applied to the finished picture. writePng then reads the effect's "swap" target back, and the
 * client is stopped last.
 */
package net.wellarel.fork.example

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import net.minecraft.class_276
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4587
import net.wellarel.fork.render.screen.clip.StencilClip
import net.wellarel.fork.render.screen.draw.Drawer
import net.wellarel.fork.render.screen.draw.StrokeCap
import net.wellarel.fork.render.screen.draw.shading.Shading
import net.wellarel.fork.render.shader.ShaderManager
import net.wellarel.fork.render.text.TextMeasurer
import net.wellarel.fork.util.common.Color
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12

/**
 * Does the host's part (starts the stand-in client, which applies the mixins, runs the library's
 * entrypoint and the first resource reload), then uses the library as a mod would, in one frame.
 */
fun main() {
    val client = class_310(320, 180)

    // The callback gets a Throwable or null, and null is printed as ok; the returned effect is
    // only used later, by apply, once everything is drawn.
    val effect = ShaderManager.registerPostEffect(class_2960("example", "vignette")) { _, throwable ->
        println("Post effect loaded: ${throwable ?: "ok"}")
    }
    // join blocks this thread until the future completes, so nothing below runs while it is
    // pending.
    client.method_1521().join()

    val framebuffer = client.method_1522()
    framebuffer.method_1236(0.1F, 0.1F, 0.15F, 1F)
    framebuffer.method_1230(false)
    framebuffer.method_1235(true)

    // One matrix stack serves every draw call below, so a transform pushed on it would move every
    // shape drawn after it.
    val matrices = class_4587()
    val orange = Color(1F, 0.6F, 0.1F, 1F)
    Drawer.fillRect(matrices, orange, 10F, 10F, 110F, 60F)
    Drawer.drawRoundedRect(matrices, Color.white, 120F, 10F, 220F, 60F, 10F, strokeWidth = 3F)
    Drawer.fillCircle(matrices, Shading.radialGradient(listOf(Color(1F, 1F, 0F, 1F), Color(1F, 0F, 0F, 1F))), 270F, 35F, 25F)
    Drawer.drawLine(matrices, Color.white, 20F, 80F, 150F, 110F, strokeWidth = 6F, strokeCap = StrokeCap.Round)
    // The first block draws the clip shape and the second draws inside it. The gradient rect spans
    // 170..320 by 70..180 and the circle spans 200..290 by 75..165, so the whole circle shows,
    // filled with the gradient.
    StencilClip.clip({ Drawer.fillCircle(matrices, Color.white, 245F, 120F, 45F) }) {
        Drawer.fillRect(matrices, Shading.horizontalGradient(listOf(Color(0F, 0.4F, 1F, 1F), Color(0F, 1F, 0.4F, 1F))), 170F, 70F, 320F, 180F)
    }
    Drawer.drawText(matrices, "Hello, fork", 10F, 125F, fontSize = 18)
    Drawer.drawCenteredText(matrices, "centred", 90F, 165F, defaultColor = orange)
    println("Drew a rect, a rounded rect outline, a radial circle, a round-capped line, a clipped gradient and text")

    val width = TextMeasurer.getWidth("Hello, fork", fontSize = 18)
    val cut = TextMeasurer.getIndexByWidth(40F, "Hello, fork")
    println("\"Hello, fork\" at size 18 is $width wide; 40 wide at size 9 fits up to char ${cut[0]}")

    effect.apply(0F)
    println("Applied ${effect.id} with passes ${effect.passes.keys}")

    // The vignette pass wrote the frame into the chain's "swap" target.
    writePng(effect.secondaryTargets.getValue("swap"), File("example.png"))
    println("Wrote example.png")
    client.stop()
}

/**
 * Reads the target's pixels back with GL and writes them as a PNG, with rows flipped into image
 * order.
 */
private fun writePng(target: class_276, file: File) {
    val width = target.field_1482
    val height = target.field_1481
    // One int per pixel: a 320 by 180 target needs 57600.
    val pixels = BufferUtils.createIntBuffer(width * height)
    target.method_1235(false)
    // With GL_BGRA and UNSIGNED_INT_8_8_8_8_REV, each packed int holds alpha, red, green and blue
    // from the high byte down, the layout TYPE_INT_ARGB expects.
    GL11.glReadPixels(0, 0, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels)
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    for (y in 0 until height) {
        for (x in 0 until width) {
            // GL returns the bottom row first, so row y goes to image row height - 1 - y; with
            // height 180, row 0 lands on row 179.
            image.setRGB(x, height - 1 - y, pixels.get(y * width + x))
        }
    }
    ImageIO.write(image, "png", file)
}
