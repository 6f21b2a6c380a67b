/*
 * Each public Impl function has a Color overload and a Shading overload. It picks a geometry
 * builder (line, rectOutline, roundedRectFill, roundedRectOutline, ring, arcOutline or sector) and
 * hands it to one of the two paint functions. paint clears the shared Triangles, runs the builder
 * and streams every point to the tessellator. Shading overloads also pass a box, which the shading
 * is applied to. Texture and text drawing go straight to the tessellator and the text renderer,
 * bypassing Triangles. triangles and cacheCorner are single file-level objects, so a call must
 * finish before the next one starts and calls must not overlap.
 */
package net.wellarel.fork.render.internal.screen

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import net.minecraft.class_2960
import net.minecraft.class_290
import net.minecraft.class_293
import net.minecraft.class_4587
import net.minecraft.class_5481
import net.minecraft.class_757
import net.wellarel.fork.math.FloatPI
import net.wellarel.fork.math.FloatPIDoubled
import net.wellarel.fork.math.FloatPIHalved
import net.wellarel.fork.math.toRadian
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.screen.draw.StrokeCap
import net.wellarel.fork.render.screen.draw.StrokeJoin
import net.wellarel.fork.render.screen.draw.TextureFillMode
import net.wellarel.fork.render.screen.draw.shading.Shading
import net.wellarel.fork.render.text.TextConstants
import net.wellarel.fork.render.text.textRenderer
import net.wellarel.fork.render.vertex.bufferPos
import net.wellarel.fork.render.vertex.bufferPosColor
import net.wellarel.fork.render.vertex.bulkPosColorTex
import net.wellarel.fork.render.vertex.currentTransformation
import net.wellarel.fork.render.vertex.draw
import net.wellarel.fork.render.vertex.getTessellator
import net.wellarel.fork.render.vertex.withSave
import net.wellarel.fork.util.common.Color
import org.joml.Vector4f

// The Drawer's shapes. Each is built as triangles in the caller's coordinates, then drawn through
// the matrix stack's current transformation: with vertex colors and the host's position-color
// program for a Color, with the builtin shading program for a Shading.

private val triangles = Triangles()

/**
 * Scratch vector for transforming the shading box, reused on every call.
 */
private val cacheCorner = Vector4f()

/**
 * Fills triangles with the shape, then writes one position-colour vertex per stored point, all in
 * the same colour.
 */
private inline fun class_4587.paint(color: Color, build: Triangles.() -> Unit) {
    triangles.clear()
    triangles.build()
    val matrix = currentTransformation
    GLContext.shaderProgram = class_757.method_34540()
    GLContext.withDefaultBlend {
        getTessellator().draw(class_293.class_5596.field_27379, class_290.field_1576) {
            // size counts floats, not points: a rect stores two triangles, 12 floats, which become
            // 6 vertices.
            for (index in 0 until triangles.size / 2) {
                val x = triangles.points[index * 2]
                val y = triangles.points[index * 2 + 1]
                bufferPosColor(matrix, x, y, 0F, color.red, color.green, color.blue, color.alpha)
            }
        }
    }
}

/**
 * The shading gets the shape's box through the current transformation, the space the vertices are
 * drawn in, so a gradient moves with its shape.
 */
private inline fun class_4587.paint(
    shading: Shading,
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    build: Triangles.() -> Unit,
) {
    // Same build step as the Color paint; the points are written afterwards as positions only.
    triangles.clear()
    triangles.build()
    val matrix = currentTransformation
    // Only the top-left and bottom-right corners are transformed.
    val topLeft = cacheCorner.set(leftX, topY, 0F, 1F).mul(matrix)
    // x and y are copied out now because the next set overwrites cacheCorner, which topLeft still
    // refers to.
    val left = topLeft.x
    val top = topLeft.y
    val bottomRight = cacheCorner.set(rightX, bottomY, 0F, 1F).mul(matrix)
    // The shading is applied before the draw starts, with the box in transformed space.
    shading.apply(left, top, bottomRight.x, bottomRight.y)
    GLContext.withDefaultBlend {
        // Vertices carry positions only; all colour comes from the shading applied above.
        getTessellator().draw(class_293.class_5596.field_27379, class_290.field_1592) {
            for (index in 0 until triangles.size / 2) {
                bufferPos(matrix, triangles.points[index * 2], triangles.points[index * 2 + 1], 0F)
            }
        }
    }
}

/**
 * Only StrokeCap.Round adds caps; every other cap ends the band exactly at the endpoints.
 */
private fun Triangles.line(startX: Float, startY: Float, endX: Float, endY: Float, strokeWidth: Float, strokeCap: StrokeCap) {
    line(startX, startY, endX, endY, strokeWidth, strokeCap == StrokeCap.Round)
}

/**
 * The outline is centered on the rectangle's edges. Miter gives square corners; Round rounds the
 * outside of each corner with a quarter disk.
 */
private fun Triangles.rectOutline(
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    strokeWidth: Float, strokeJoin: StrokeJoin,
) {
    // Example, rect 10..110 by 10..60 with stroke 4 and Miter: half is 2, the top band is 8..112
    // by 8..12, the bottom band is 8..112 by 58..62, and the side bands fill 12..58 between them.
    val half = strokeWidth / 2
    if (strokeJoin == StrokeJoin.Miter) {
        rect(leftX - half, topY - half, rightX + half, topY + half)
        rect(leftX - half, bottomY - half, rightX + half, bottomY + half)
    } else {
        // With Round, the top and bottom bands stop at leftX and rightX, and each corner adds the
        // part those bands leave uncovered.
        rect(leftX, topY - half, rightX, topY + half)
        rect(leftX, bottomY - half, rightX, bottomY + half)
        corner(leftX, topY, -half, -half, FloatPI)
        corner(rightX, topY, half, -half, 3 * FloatPIHalved)
        corner(rightX, bottomY, half, half, 0F)
        corner(leftX, bottomY, -half, half, FloatPIHalved)
    }
    // Both joins share the side bands, which run only between the top and bottom bands so they
    // don't overlap them.
    rect(leftX - half, topY + half, leftX + half, bottomY - half)
    rect(rightX - half, topY + half, rightX + half, bottomY - half)
}

/**
 * The part of a round corner that the horizontal and vertical bands leave: a quarter disk outside
 * the corner and the square beside it.
 */
private fun Triangles.corner(x: Float, y: Float, dx: Float, dy: Float, start: Float) {
    // dx and dy give the side on which the quarter disk lies, and their size is the radius. At the
    // top-left corner, dx = dy = -half and start π, so the arc sweeps from π to 3π/2: left and up
    // on screen.
    val radius = abs(dx)
    fan(x, y, arc(x, y, radius, start, FloatPIHalved), false)
    // The square lies on the opposite side of y from dy: at the top-left corner it spans leftX -
    // half..leftX by topY..topY + half. That is the outer half of the side band's column, which
    // the band itself starts below.
    rect(min(x, x + dx), min(y, y - dy), max(x, x + dx), max(y, y - dy))
}

/**
 * The largest radius sets one count for all four corners. segments gives ceil(π/2 * max(r, 4) /
 * 3), kept in 4..360, so r = 10 gives 6. If every radius is 0 or less, the count is 1.
 */
private fun cornerSegments(vararg radii: Float): Int = segments(radii.max(), FloatPIHalved)

private fun Triangles.roundedRectFill(
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float,
) {
    // The outline has 4 * (count + 1) points. A corner with radius 0 repeats its corner point,
    // which only adds zero-area triangles.
    val count = cornerSegments(topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius)
    val outline = roundedRect(leftX, topY, rightX, bottomY, topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius, count)
    // A rounded rectangle is convex, so a closed fan from its centre covers it with no overlap.
    fan((leftX + rightX) / 2, (topY + bottomY) / 2, outline, true)
}

/**
 * The band between the outline moved out by half the stroke and the outline moved in by half.
 */
private fun Triangles.roundedRectOutline(
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float,
    strokeWidth: Float,
) {
    val half = strokeWidth / 2
    // The count comes from the outer radii, and roundedRect gives every corner count + 1 points,
    // so both outlines have equal lengths as strip requires.
    val count = cornerSegments(topLeftRadius + half, bottomLeftRadius + half, bottomRightRadius + half, topRightRadius + half)
    val outer = roundedRect(
        leftX - half, topY - half, rightX + half, bottomY + half,
        topLeftRadius + half, bottomLeftRadius + half, bottomRightRadius + half, topRightRadius + half, count
    )
    // An inner radius that goes negative, when the stroke is wider than twice the radius, is
    // clamped to 0 by roundedRect, which gives a square inner corner. Example, rect 120..220 by
    // 10..60, radius 10, stroke 3: the outer outline is 118.5..221.5 with radius 11.5, the inner
    // one 121.5..218.5 with radius 8.5, and count is 7.
    val inner = roundedRect(
        leftX + half, topY + half, rightX - half, bottomY - half,
        topLeftRadius - half, bottomLeftRadius - half, bottomRightRadius - half, topRightRadius - half, count
    )
    strip(inner, outer, true)
}

private fun Triangles.ring(centerX: Float, centerY: Float, radius: Float, start: Float, sweep: Float, strokeWidth: Float) {
    // The inner radius is clamped at 0, so a stroke wider than twice the radius fills through to
    // the centre. The count comes from the outer radius, since it is the longest curve.
    val half = strokeWidth / 2
    val count = segments(radius + half, sweep)
    // The strip is left open; for a full turn, the arc's last point equals its first, so the ring
    // still closes.
    strip(
        arc(centerX, centerY, max(radius - half, 0F), start, sweep, count),
        arc(centerX, centerY, radius + half, start, sweep, count),
        false
    )
}

private fun Triangles.arcOutline(
    centerX: Float, centerY: Float, radius: Float,
    startDegree: Float, sweepDegree: Float, strokeWidth: Float, strokeCap: StrokeCap,
) {
    val start = startDegree.toRadian()
    val sweep = sweepDegree.toRadian()
    ring(centerX, centerY, radius, start, sweep, strokeWidth)
    if (strokeCap == StrokeCap.Round) {
        // Each cap points along the curve, away from it.
        val turn = if (sweep >= 0F) FloatPIHalved else -FloatPIHalved
        val end = start + sweep
        // Example, start 0 and sweep 90°: the end is π/2 at (cx, cy + r), and this cap points to
        // π, the way the arc runs there. The start cap points to -π/2, upwards, away from the
        // arc's first point (cx + r, cy).
        halfDisk(centerX + radius * cos(end), centerY + radius * sin(end), strokeWidth / 2, end + turn)
        halfDisk(centerX + radius * cos(start), centerY + radius * sin(start), strokeWidth / 2, start - turn)
    }
}

private fun Triangles.sector(centerX: Float, centerY: Float, radius: Float, startDegree: Float, sweepDegree: Float) {
    // The fan is open; a 360° sweep ends on its first point, so a full circle still closes.
    fan(centerX, centerY, arc(centerX, centerY, radius, startDegree.toRadian(), sweepDegree.toRadian()), false)
}

fun class_4587.drawLineImpl(
    color: Color, startX: Float, startY: Float, endX: Float, endY: Float, strokeWidth: Float, strokeCap: StrokeCap,
) = paint(color) { line(startX, startY, endX, endY, strokeWidth, strokeCap) }

/**
 * The shading box spans the two endpoints only; the stroke width and the caps reach outside it.
 */
fun class_4587.drawLineImpl(
    shading: Shading, startX: Float, startY: Float, endX: Float, endY: Float, strokeWidth: Float, strokeCap: StrokeCap,
) = paint(shading, min(startX, endX), min(startY, endY), max(startX, endX), max(startY, endY)) {
    line(startX, startY, endX, endY, strokeWidth, strokeCap)
}

fun class_4587.fillRectImpl(color: Color, leftX: Float, topY: Float, rightX: Float, bottomY: Float) =
    paint(color) { rect(leftX, topY, rightX, bottomY) }

fun class_4587.fillRectImpl(shading: Shading, leftX: Float, topY: Float, rightX: Float, bottomY: Float) =
    paint(shading, leftX, topY, rightX, bottomY) { rect(leftX, topY, rightX, bottomY) }

fun class_4587.drawRectImpl(
    color: Color, leftX: Float, topY: Float, rightX: Float, bottomY: Float, strokeWidth: Float, strokeJoin: StrokeJoin,
) = paint(color) { rectOutline(leftX, topY, rightX, bottomY, strokeWidth, strokeJoin) }

/**
 * The box is the rectangle itself, though the outline reaches half a stroke outside it.
 */
fun class_4587.drawRectImpl(
    shading: Shading, leftX: Float, topY: Float, rightX: Float, bottomY: Float, strokeWidth: Float, strokeJoin: StrokeJoin,
) = paint(shading, leftX, topY, rightX, bottomY) { rectOutline(leftX, topY, rightX, bottomY, strokeWidth, strokeJoin) }

fun class_4587.fillRoundedRectImpl(
    color: Color, leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float,
) = paint(color) {
    roundedRectFill(leftX, topY, rightX, bottomY, topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius)
}

fun class_4587.fillRoundedRectImpl(
    shading: Shading, leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float,
) = paint(shading, leftX, topY, rightX, bottomY) {
    roundedRectFill(leftX, topY, rightX, bottomY, topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius)
}

fun class_4587.drawRoundedRectImpl(
    color: Color, leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float, strokeWidth: Float,
) = paint(color) {
    roundedRectOutline(leftX, topY, rightX, bottomY, topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius, strokeWidth)
}

fun class_4587.drawRoundedRectImpl(
    shading: Shading, leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float, strokeWidth: Float,
) = paint(shading, leftX, topY, rightX, bottomY) {
    roundedRectOutline(leftX, topY, rightX, bottomY, topLeftRadius, bottomLeftRadius, bottomRightRadius, topRightRadius, strokeWidth)
}

fun class_4587.fillCircleImpl(color: Color, centerX: Float, centerY: Float, radius: Float) =
    paint(color) { sector(centerX, centerY, radius, 0F, 360F) }

/**
 * The shading box is the circle's bounding square.
 */
fun class_4587.fillCircleImpl(shading: Shading, centerX: Float, centerY: Float, radius: Float) =
    paint(shading, centerX - radius, centerY - radius, centerX + radius, centerY + radius) {
        sector(centerX, centerY, radius, 0F, 360F)
    }

fun class_4587.drawCircleImpl(color: Color, centerX: Float, centerY: Float, radius: Float, strokeWidth: Float) =
    paint(color) { ring(centerX, centerY, radius, 0F, FloatPIDoubled, strokeWidth) }

/**
 * The box is the square of the centre-line radius, so the outer half of the stroke lies outside
 * it.
 */
fun class_4587.drawCircleImpl(shading: Shading, centerX: Float, centerY: Float, radius: Float, strokeWidth: Float) =
    paint(shading, centerX - radius, centerY - radius, centerX + radius, centerY + radius) {
        ring(centerX, centerY, radius, 0F, FloatPIDoubled, strokeWidth)
    }

/**
 * Degrees start at the positive x axis and turn clockwise on screen.
 */
fun class_4587.fillArcImpl(color: Color, centerX: Float, centerY: Float, radius: Float, startDegree: Float, sweepDegree: Float) =
    paint(color) { sector(centerX, centerY, radius, startDegree, sweepDegree) }

/**
 * The box is the full circle's square even for a part arc, so the gradient stays put as the sweep
 * changes.
 */
fun class_4587.fillArcImpl(shading: Shading, centerX: Float, centerY: Float, radius: Float, startDegree: Float, sweepDegree: Float) =
    paint(shading, centerX - radius, centerY - radius, centerX + radius, centerY + radius) {
        sector(centerX, centerY, radius, startDegree, sweepDegree)
    }

fun class_4587.drawArcImpl(
    color: Color, centerX: Float, centerY: Float, radius: Float,
    startDegree: Float, sweepDegree: Float, strokeWidth: Float, strokeCap: StrokeCap,
) = paint(color) { arcOutline(centerX, centerY, radius, startDegree, sweepDegree, strokeWidth, strokeCap) }

fun class_4587.drawArcImpl(
    shading: Shading, centerX: Float, centerY: Float, radius: Float,
    startDegree: Float, sweepDegree: Float, strokeWidth: Float, strokeCap: StrokeCap,
) = paint(shading, centerX - radius, centerY - radius, centerX + radius, centerY + radius) {
    arcOutline(centerX, centerY, radius, startDegree, sweepDegree, strokeWidth, strokeCap)
}

/**
 * Stretch scales the region to the target rect; Repeat tiles it at its own size from the top-left
 * corner and cuts the last tiles at the right and bottom edges. tintColor multiplies the texels.
 */
fun class_4587.fillTextureImpl(
    texture: class_2960, textureWidth: Float, textureHeight: Float,
    textureRegionU: Float, textureRegionV: Float, textureRegionWidth: Float, textureRegionHeight: Float,
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    fillMode: TextureFillMode, tintColor: Color,
) {
    // The region becomes 0..1 texture coordinates. Example, a 256 by 256 texture with a region at
    // (16, 32), 16 by 16: u = 0.0625, v = 0.125, s = 0.125, t = 0.1875.
    val matrix = currentTransformation
    val u = textureRegionU / textureWidth
    val v = textureRegionV / textureHeight
    val s = (textureRegionU + textureRegionWidth) / textureWidth
    val t = (textureRegionV + textureRegionHeight) / textureHeight
    // Texture unit 0 is set before the program that reads it is chosen.
    GLContext.setShaderTexture(0, texture)
    GLContext.shaderProgram = class_757.method_34541()
    GLContext.withDefaultBlend {
        getTessellator().draw(class_293.class_5596.field_27382, class_290.field_20887) {
            val r = tintColor.red
            val g = tintColor.green
            val b = tintColor.blue
            val a = tintColor.alpha
            // Stretch writes one rect with the region's full coordinates, whatever the target
            // size.
            if (fillMode == TextureFillMode.Stretch) {
                bulkPosColorTex(matrix, leftX, topY, rightX, bottomY, r, g, b, a, u, v, s, t)
            } else {
                var y = topY
                while (y < bottomY) {
                    // The bottom row of tiles is cut at bottomY, and its t shrinks by the same
                    // share of the tile height.
                    val tileBottom = min(y + textureRegionHeight, bottomY)
                    val tileT = v + (t - v) * (tileBottom - y) / textureRegionHeight
                    var x = leftX
                    while (x < rightX) {
                        val tileRight = min(x + textureRegionWidth, rightX)
                        // Example, a 40 wide target and a 16 wide region: the tiles span 0..16,
                        // 16..32 and 32..40, and the last gets tileS = u + (s - u) * 8 / 16, half
                        // the region.
                        val tileS = u + (s - u) * (tileRight - x) / textureRegionWidth
                        bulkPosColorTex(matrix, x, y, tileRight, tileBottom, r, g, b, a, u, v, tileS, tileT)
                        x += textureRegionWidth
                    }
                    y += textureRegionHeight
                }
            }
        }
    }
}

/**
 * Drawn by the host's text renderer at (leftX, topY), scaled by fontSize over the default size;
 * defaultColor applies where the text's style has no color.
 */
fun class_4587.drawTextImpl(text: class_5481, leftX: Float, topY: Float, fontSize: Int, defaultColor: Color) {
    // The divisor is converted to Float so the ratio isn't cut to a whole number: fontSize at
    // twice DefaultFontSize gives 2.
    val scale = fontSize / TextConstants.DefaultFontSize.toFloat()
    // The translate comes before the scale, so leftX and topY stay in the caller's units and the
    // text grows from that point. withSave keeps both changes out of the caller's stack.
    withSave {
        method_46416(leftX, topY, 0F)
        method_22905(scale, scale, 1F)
        textRenderer.method_27528(this, text, 0F, 0F, defaultColor.argb)
    }
}

fun class_4587.drawCenteredTextImpl(text: class_5481, centerX: Float, centerY: Float, fontSize: Int, defaultColor: Color) {
    val scale = fontSize / TextConstants.DefaultFontSize.toFloat()
    // Width and height are the renderer's unscaled measures times scale; the text box is centred
    // by moving its top-left corner back by half of each.
    val width = textRenderer.method_30880(text) * scale
    val height = textRenderer.field_2000 * scale
    drawTextImpl(text, centerX - width / 2, centerY - height / 2, fontSize, defaultColor)
}
