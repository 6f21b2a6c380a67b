/*
 * Holds a radial gradient's color stops plus an optional center and radius. On apply it resolves
 * them against the given bounds and hands the result to ShadingUniform. Non-finite values count as
 * unset and are replaced from the box. Equality and hashing use all four fields.
 */
package net.wellarel.fork.render.screen.draw.shading

import net.wellarel.fork.render.shader.builtin.ShadingUniform
import net.wellarel.fork.util.common.Color
import kotlin.math.min

class RadialGradientShading(
    val colorStops: List<Pair<Float, Color>>,
    val centerX: Float = Float.NaN,
    val centerY: Float = Float.NaN,
    val radius: Float = Float.NaN
) : Shading() {
    override fun apply(leftX: Float, topY: Float, rightX: Float, bottomY: Float) {
        val halfWidth = (rightX - leftX) / 2
        val halfHeight = (bottomY - topY) / 2
        // An unset center falls at the middle of the box, measured from its top-left corner.
        val centerX = if (centerX.isInfinite() || centerX.isNaN()) halfWidth else centerX
        val centerY = if (centerY.isInfinite() || centerY.isNaN()) halfHeight else centerY
        // An unset radius is the smaller half-extent, so the circle touches the nearer pair of
        // edges; for example, a 100 by 60 box gives center 50,30 and radius 30.
        val radius = if (radius.isInfinite() || radius.isNaN()) min(halfWidth, halfHeight) else radius

        // Only the center is offset by the box origin, because the radius is a length.
        ShadingUniform.useRadialGradient(
            colorStops = colorStops,
            centerX = centerX + leftX,
            centerY = centerY + topY,
            radius = radius
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadialGradientShading) return false
        if (colorStops != other.colorStops) return false
        if (centerX != other.centerX) return false
        if (centerY != other.centerY) return false
        if (radius != other.radius) return false
        return true
    }

    override fun hashCode(): Int {
        var result = colorStops.hashCode()
        result = 31 * result + centerX.hashCode()
        result = 31 * result + centerY.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String {
        return "RadialGradientShading(colorStops=$colorStops, centerX=$centerX, centerY=$centerY, radius=$radius)"
    }
}
