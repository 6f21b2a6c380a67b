package net.wellarel.fork.render.screen.draw.shading

import net.wellarel.fork.render.shader.builtin.ShadingUniform
import net.wellarel.fork.util.common.Color

/**
 * One color over the whole shape, drawn by the builtin shading program.
 */
class SolidShading(val color: Color) : Shading() {
    /**
     * The box is ignored because one color needs no points.
     */
    override fun apply(leftX: Float, topY: Float, rightX: Float, bottomY: Float) {
        ShadingUniform.useSolid(color)
    }
}
