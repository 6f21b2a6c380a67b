/*
 * Draws with Drawer onto a freshly cleared framebuffer and checks the result pixel by pixel.
 * Host.pixel returns packed ARGB Ints, which are compared with the companion constants; NONE marks
 * an untouched pixel. assertPixels requires exact matches, and assertNear allows 16 per channel
 * for interpolated gradient colors. Text is checked through the record that textRenderer keeps as
 * well as through its pixels.
 */
package net.wellarel.fork.render

import net.minecraft.class_1044
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.wellarel.fork.render.screen.draw.Drawer
import net.wellarel.fork.render.screen.draw.StrokeCap
import net.wellarel.fork.render.screen.draw.StrokeJoin
import net.wellarel.fork.render.screen.draw.TextureFillMode
import net.wellarel.fork.render.screen.draw.shading.Shading
import net.wellarel.fork.render.text.textRenderer
import net.wellarel.fork.render.vertex.withTranslation
import net.wellarel.fork.util.common.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11

class DrawerTest {
    private val red = Color(RED)
    private val blue = Color(BLUE)
    private val matrices = class_4587()

    @BeforeEach
    fun clear() = Host.clear()

    private fun assertPixels(color: Int, vararg points: Pair<Int, Int>) {
        for ((x, y) in points) {
            assertEquals(Integer.toHexString(color), Integer.toHexString(Host.pixel(x, y)), "pixel ($x, $y)")
        }
    }

    private fun assertNear(expected: Int, actual: Int) {
        // Shift takes the values 0, 8, 16 and 24, comparing the blue, green, red and alpha bytes
        // in turn. An expected 0x80 accepts 0x70 to 0x90, so 0x8E passes and 0x91 fails.
        for (shift in 0..24 step 8) {
            assertEquals((expected shr shift and 0xFF).toDouble(), (actual shr shift and 0xFF).toDouble(), 16.0, Integer.toHexString(actual))
        }
    }

    @Test
    fun rectanglesFillWithColorsAndShadings() {
        Drawer.fillRect(matrices, red, 10F, 10F, 30F, 30F)
        assertPixels(RED, 10 to 10, 29 to 29)
        // Edges are end-exclusive: the rect from 10 to 30 fills columns 10 through 29, which
        // leaves columns 9 and 30 empty.
        assertPixels(NONE, 9 to 10, 30 to 29)

        Drawer.fillRect(matrices, Shading.solid(blue), 40F, 10F, 60F, 30F)
        assertPixels(BLUE, 40 to 10, 59 to 29)
        assertPixels(NONE, 60 to 20)

        // Translucent colors blend over what is there.
        Drawer.fillRect(matrices, Color(0.5F, 0F, 0F, 0.5F), 40F, 10F, 60F, 30F)
        // Source red and alpha are each 128, since 0.5 * 255 + 0.5 truncates to 128. Red lands at
        // 0x40, half of 128, and blue keeps 0x7F, which is 255 times 127/255.
        assertEquals(0x40, Host.pixel(50, 20) shr 16 and 0xFF, "red blended at half")
        assertEquals(0x7F, Host.pixel(50, 20) and 0xFF, "blue kept at half")
    }

    @Test
    fun gradientsInterpolateHoldPastTheirEndsAndFollowTheShape() {
        val linear = Shading.horizontalGradient(listOf(red, blue), startX = 20F, endX = 80F)
        // The translation moves the gradient points along with the rect, because both are in
        // vertex space, so 20 to 80 becomes 30 to 90 on screen.
        matrices.withTranslation(10F, 0F) {
            Drawer.fillRect(this, linear, 0F, 0F, 100F, 10F)
        }
        // In the drawn rect (10..110), red holds up to x 30, blue from x 90.
        assertPixels(RED, 10 to 5, 29 to 5)
        assertPixels(BLUE, 91 to 5, 109 to 5)
        // x 60 is halfway from 30 to 90, so red and blue each land near 0x80.
        assertNear(0xFF800080.toInt(), Host.pixel(60, 5))

        val radial = Shading.radialGradient(0.2F to red, 0.5F to blue, 1F to Color(GREEN))
        Drawer.fillRect(matrices, radial, 100F, 20F, 140F, 60F)
        assertPixels(RED, 120 to 40)
        // The asserts fit a center at (120, 40) with radius 20. (130, 40) is 10 out, at offset
        // 0.5, which is blue, and the corners lie past offset 1, so they hold green.
        assertNear(BLUE, Host.pixel(130, 40))
        assertPixels(GREEN, 100 to 20, 139 to 59)
        // A gradient takes 2 to 16 colors.
        assertThrows<IllegalArgumentException> { Shading.linearGradient(listOf(red)) }
        // Seventeen stops exceed the sixteen slots that ShadingUniform uploads.
        assertThrows<IllegalArgumentException> { Shading.radialGradient(*Array(17) { 0F to red }) }
    }

    @Test
    fun linesAreCenteredAndCapped() {
        Drawer.drawLine(matrices, red, 20F, 20F, 60F, 20F, strokeWidth = 4F)
        // A width of 4 centered on y 20 fills rows 18 to 21. The default cap stops at the
        // endpoints, so x 18 and x 61 stay empty.
        assertPixels(RED, 20 to 18, 59 to 21)
        assertPixels(NONE, 30 to 17, 30 to 22, 61 to 20, 18 to 20)

        Drawer.drawLine(matrices, red, 20F, 50F, 60F, 50F, strokeWidth = 8F, strokeCap = StrokeCap.Round)
        assertPixels(RED, 62 to 50, 17 to 50)
        // Round caps of radius 4 reach x 17 and x 62, but (63, 46) lies about 5 from the endpoint
        // (60, 50), outside the cap.
        assertPixels(NONE, 63 to 46, 16 to 46)

        // Right to left, every triangle still faces front.
        Drawer.drawLine(matrices, blue, 60F, 80F, 20F, 80F, strokeWidth = 8F, strokeCap = StrokeCap.Round)
        assertPixels(BLUE, 62 to 80, 40 to 76, 17 to 80)
        assertPixels(NONE, 40 to 84)
    }

    @Test
    fun rectangleOutlinesJoinSquareOrRound() {
        Drawer.drawRect(matrices, red, 20F, 20F, 60F, 60F, strokeWidth = 6F)
        // The stroke is centered on the edges, 3 to each side, so (17, 17) fills the square corner
        // and (22, 40) falls in the inner band.
        assertPixels(RED, 17 to 17, 22 to 40, 40 to 62)
        assertPixels(NONE, 40 to 40, 16 to 40)

        Drawer.drawRect(matrices, blue, 120F, 20F, 160F, 60F, strokeWidth = 6F, strokeJoin = StrokeJoin.Round)
        assertPixels(BLUE, 118 to 18, 162 to 40)
        // Measured from pixel centers, (118, 18) sits 2.1 from the corner (120, 20), inside the
        // half-width of 3. (117, 17) and (162, 62) each sit 3.5 from their corners.
        assertPixels(NONE, 117 to 17, 162 to 62, 140 to 40)
    }

    @Test
    fun roundedRectanglesTakeTheirRadiiInOrder() {
        Drawer.fillRoundedRect(matrices, red, 10F, 10F, 50F, 50F, 20F, 0F, 0F, 0F)
        assertPixels(RED, 10 to 49, 49 to 49, 49 to 10, 30 to 30)
        assertPixels(NONE, 12 to 12)

        // Each empty probe sits just inside the corner cut by its nonzero radius, so the radii run
        // top left, bottom left, bottom right, top right.
        Drawer.fillRoundedRect(matrices, red, 60F, 10F, 100F, 50F, 0F, 20F, 0F, 0F)
        assertPixels(NONE, 62 to 47)
        Drawer.fillRoundedRect(matrices, red, 110F, 10F, 150F, 50F, 0F, 0F, 20F, 0F)
        assertPixels(NONE, 147 to 47)
        Drawer.fillRoundedRect(matrices, red, 160F, 10F, 199F, 50F, 0F, 0F, 0F, 20F)
        assertPixels(NONE, 196 to 12)

        Drawer.drawRoundedRect(matrices, blue, 10F, 60F, 90F, 95F, 10F, strokeWidth = 2F)
        assertPixels(BLUE, 50 to 60, 10 to 77, 89 to 77)
        assertPixels(NONE, 50 to 77, 10 to 60)
    }

    @Test
    fun circlesAndArcs() {
        Drawer.fillCircle(matrices, red, 30F, 30F, 20F)
        assertPixels(RED, 30 to 30, 30 to 11, 48 to 30)
        assertPixels(NONE, 12 to 12)

        Drawer.drawCircle(matrices, Shading.solid(blue), 100F, 30F, 20F, strokeWidth = 4F)
        assertPixels(BLUE, 100 to 10, 81 to 30)
        assertPixels(NONE, 100 to 30, 100 to 5)

        // Positive degrees turn clockwise from the positive x axis: 0 to 90 is the lower right.
        Drawer.fillArc(matrices, red, 160F, 30F, 20F, 0F, 90F)
        assertPixels(RED, 165 to 35)
        assertPixels(NONE, 155 to 35, 165 to 25)

        Drawer.drawArc(matrices, blue, 40F, 80F, 15F, 180F, 180F, strokeWidth = 4F, strokeCap = StrokeCap.Round)
        // Starting at 180 degrees, a clockwise sweep of 180 covers the upper half, so the top
        // point (40, 65) fills and the bottom point (40, 95) does not.
        assertPixels(BLUE, 40 to 65, 25 to 81)
        assertPixels(NONE, 40 to 95, 40 to 80)

        // A negative sweep turns counter-clockwise, its caps pointing away from the curve.
        Drawer.drawArc(matrices, blue, 160F, 75F, 15F, 0F, -90F, strokeWidth = 4F, strokeCap = StrokeCap.Round)
        // The arc runs from 0 to -90 through the upper right. (158, 60) lies in the round cap that
        // reaches past the arc's end at (160, 60).
        assertPixels(BLUE, 170 to 64, 175 to 76, 158 to 60)
        assertPixels(NONE, 160 to 75, 170 to 85)
    }

    @Test
    fun texturesStretchRepeatAndTint() {
        // A 2 x 2 texture: red, green over blue, white.
        val glId = GL11.glGenTextures()
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId)
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST)
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST)
        val texels = BufferUtils.createIntBuffer(4).put(intArrayOf(0xFF0000FF.toInt(), 0xFF00FF00.toInt(), 0xFFFF0000.toInt(), -1)).flip()
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, 2, 2, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, texels)
        val texture = class_2960("forktest", "textures/quad.png")
        Host.client.method_1531().method_4616(texture, class_1044(glId))

        // The 2 by 2 texels stretch over 10 to 30, so each covers a 10 pixel square and (20, 10)
        // begins the second column.
        Drawer.fillTexture(matrices, texture, 2F, 2F, 10F, 10F, rightX = 30F, bottomY = 30F)
        assertPixels(RED, 10 to 10, 19 to 19)
        assertPixels(GREEN, 20 to 10)
        assertPixels(BLUE, 10 to 20)
        assertPixels(WHITE, 29 to 29)

        // Repeat tiles the left column (1 x 2 texels) at its size and cuts the last tile.
        Drawer.fillTexture(
            matrices, texture, 2F, 2F, 50F, 10F, textureRegionWidth = 1F, rightX = 55F, bottomY = 13F,
            fillMode = TextureFillMode.Repeat, tintColor = Color(0.5F, 0.5F, 1F, 1F)
        )
        // Rows 10 and 12 show the top texel, repeated tile after tile. Its 0x80 red is full red
        // scaled by the 128/255 tint.
        assertPixels(0xFF800000.toInt(), 50 to 10, 54 to 10, 52 to 12)
        assertPixels(BLUE, 50 to 11)
        assertPixels(NONE, 55 to 10, 50 to 13)
    }

    @Test
    fun textLandsAtItsPlaceSizeAndColor() {
        Drawer.drawText(matrices, "Hi", 10F, 20F, fontSize = 18, defaultColor = red)
        val drawn = textRenderer.drawn.last()
        // Size 18 is twice the size 9 that the centered call uses, which gives scale 2.
        assertEquals(listOf("Hi", 10F, 20F, 2F, RED), listOf(drawn.text, drawn.x, drawn.y, drawn.scale, drawn.color))
        // "H" is 5 wide, so its block covers 2 x 4 pixels at scale 2, from the top left.
        assertPixels(RED, 10 to 20, 17 to 33)
        assertPixels(NONE, 18 to 20, 10 to 34)

        // "Hi" is 10 wide and 9 high: centered on (100, 50) at size 9 it starts at (95, 45.5).
        Drawer.drawCenteredText(matrices, "Hi", 100F, 50F, defaultColor = blue)
        val centered = textRenderer.drawn.last()
        assertEquals(listOf(95F, 45.5F, 1F), listOf(centered.x, centered.y, centered.scale))
    }

    private companion object {
        const val NONE = 0
        const val RED = 0xFFFF0000.toInt()
        const val GREEN = 0xFF00FF00.toInt()
        const val BLUE = 0xFF0000FF.toInt()
        const val WHITE = -1
    }
}
