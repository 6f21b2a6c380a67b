/*
 * Defines a sealed family of shadings whose subtypes implement apply, which takes a bounding box
 * and sets shader state for it. Companion factories build solid, linear and radial shadings. The
 * gradient factories check the number of stops and, when given plain colors, build evenly spaced
 * stops. Coordinates left at Unspecified stay NaN until the gradient's apply replaces them with
 * values taken from the box.
 */
package net.wellarel.fork.render.screen.draw.shading

import net.wellarel.fork.util.common.Color
import net.wellarel.fork.util.common.fastMapIndexed
import net.wellarel.fork.util.common.fastToList

sealed class Shading {
    /**
     * Called with the bounds of the area being drawn; the gradient subtypes resolve their unset
     * coordinates against these bounds before setting shader state.
     */
    abstract fun apply(leftX: Float, topY: Float, rightX: Float, bottomY: Float)

    companion object {
        // Marks a coordinate as not given. Because it is NaN, the gradient classes substitute a
        // value derived from the bounds when apply runs.
        const val Unspecified: Float = Float.NaN

        fun solid(color: Color): Shading {
            return SolidShading(color)
        }

        fun horizontalGradient(
            colorStops: Array<Pair<Float, Color>>,
            startX: Float = Unspecified,
            endX: Float = Unspecified
        ): Shading {
            // Pins both Y values to 0, relative to the box top, so the gradient changes only along
            // x; unset X ends later span the full width.
            return linearGradient(*colorStops, startX = startX, startY = 0F, endX = endX, endY = 0F)
        }

        fun horizontalGradient(
            colors: List<Color>,
            startX: Float = Unspecified,
            endX: Float = Unspecified
        ): Shading {
            return linearGradient(colors, startX, 0F, endX, 0F)
        }

        fun verticalGradient(
            colorStops: Array<Pair<Float, Color>>,
            startY: Float = Unspecified,
            endY: Float = Unspecified
        ): Shading {
            // Mirrors the horizontal form with the axes swapped: X is pinned to 0, and unset Y
            // ends later span the full height.
            return linearGradient(*colorStops, startX = 0F, startY = startY, endX = 0F, endY = endY)
        }

        fun verticalGradient(
            colors: List<Color>,
            startY: Float = Unspecified,
            endY: Float = Unspecified
        ): Shading {
            return linearGradient(colors, 0F, startY, 0F, endY)
        }

        fun linearGradient(
            vararg colorStops: Pair<Float, Color>,
            startX: Float = Unspecified,
            startY: Float = Unspecified,
            endX: Float = Unspecified,
            endY: Float = Unspecified
        ): Shading {
            // Accepts 2 to 16 stops; any other count throws IllegalArgumentException before a
            // shading is built.
            require(colorStops.size in 2..16) {
                "The number of colors must be within 2 ~ 16, but found ${colorStops.size}"
            }
            return LinearGradientShading(
                colorStops.fastToList(),
                startX,
                startY,
                endX,
                endY
            )
        }

        fun linearGradient(
            colors: List<Color>,
            startX: Float = Unspecified,
            startY: Float = Unspecified,
            endX: Float = Unspecified,
            endY: Float = Unspecified
        ): Shading {
            require(colors.size in 2..16) {
                "The number of colors must be within 2 ~ 16, but found ${colors.size}"
            }
            // Colors are spread evenly over 0..1
            val segmentLength = 1F / (colors.size - 1)
            // Stop i sits at i times segmentLength, so four colors give a step of 1/3 and stops 0,
            // 1/3, 2/3 and 1. The size check above keeps the divisor at 1 or more.
            val colorStops = colors.fastMapIndexed { i, color ->
                i * segmentLength to color
            }
            return LinearGradientShading(
                colorStops,
                startX,
                startY,
                endX,
                endY
            )
        }

        // The radial factories mirror the linear ones, with the same 2 to 16 limit, and leave
        // center and radius unset for apply to fill in.
        fun radialGradient(
            vararg colorStops: Pair<Float, Color>,
            centerX: Float = Unspecified,
            centerY: Float = Unspecified,
            radius: Float = Unspecified
        ): Shading {
            require(colorStops.size in 2..16) {
                "The number of colors must be within 2 ~ 16, but found ${colorStops.size}"
            }
            return RadialGradientShading(
                colorStops.fastToList(),
                centerX,
                centerY,
                radius
            )
        }

        fun radialGradient(
            colors: List<Color>,
            centerX: Float = Unspecified,
            centerY: Float = Unspecified,
            radius: Float = Unspecified
        ): Shading {
            require(colors.size in 2..16) {
                "The number of colors must be within 2 ~ 16, but found ${colors.size}"
            }
            // Colors are spread evenly over 0..1
            val segmentLength = 1F / (colors.size - 1)
            val colorStops = colors.fastMapIndexed { i, color ->
                i * segmentLength to color
            }
            return RadialGradientShading(
                colorStops,
                centerX,
                centerY,
                radius
            )
        }
    }
}
