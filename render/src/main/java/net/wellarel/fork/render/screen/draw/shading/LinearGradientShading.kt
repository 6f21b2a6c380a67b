/*
 * Holds a linear gradient's color stops and optional endpoints. On apply it turns them into
 * absolute coordinates for the given bounds and passes them to ShadingUniform. Endpoints that are
 * NaN or infinite fall back to the box corners. Equality, hashing and toString cover all five
 * fields.
 */
package net.wellarel.fork.render.screen.draw.shading

import net.wellarel.fork.render.shader.builtin.ShadingUniform
import net.wellarel.fork.util.common.Color

class LinearGradientShading(
    val colorStops: List<Pair<Float, Color>>,
    val startX: Float = Float.NaN,
    val startY: Float = Float.NaN,
    val endX: Float = Float.NaN,
    val endY: Float = Float.NaN
) : Shading() {
    override fun apply(leftX: Float, topY: Float, rightX: Float, bottomY: Float) {
        val width = rightX - leftX
        val height = bottomY - topY
        // Endpoints are relative to the box's top-left corner: a non-finite start defaults to that
        // corner, and a non-finite end to the opposite corner.
        val startX = if (startX.isInfinite() || startX.isNaN()) 0F else startX
        val startY = if (startY.isInfinite() || startY.isNaN()) 0F else startY
        val endX = if (endX.isInfinite() || endX.isNaN()) width else endX
        val endY = if (endY.isInfinite() || endY.isNaN()) height else endY

        // Adding the box origin makes the coordinates absolute. For example, a box from 10,20 to
        // 110,70 with no endpoints set gives width 100, height 50, start 10,20 and end 110,70, a
        // top-left to bottom-right diagonal.
        ShadingUniform.useLinearGradient(
            colorStops = colorStops,
            startX = startX + leftX,
            startY = startY + topY,
            endX = endX + leftX,
            endY = endY + topY
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinearGradientShading) return false
        if (colorStops != other.colorStops) return false
        if (startX != other.startX) return false
        if (startY != other.startY) return false
        if (endX != other.endX) return false
        if (endY != other.endY) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colorStops.hashCode()
        result = 31 * result + startX.hashCode()
        result = 31 * result + startY.hashCode()
        result = 31 * result + endX.hashCode()
        result = 31 * result + endY.hashCode()
        return result
    }

    override fun toString(): String {
        return "LinearGradientShading(colorStops=$colorStops, startX=$startX, startY=$startY, endX=$endX, endY=$endY)"
    }
}
