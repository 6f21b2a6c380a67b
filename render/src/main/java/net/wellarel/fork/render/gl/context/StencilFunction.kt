/*
 * Typed comparison modes for glStencilFunc; value is the raw enum passed to GL, and toString names
 * each constant or throws for any other int.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL11.GL_ALWAYS
import org.lwjgl.opengl.GL11.GL_EQUAL
import org.lwjgl.opengl.GL11.GL_GEQUAL
import org.lwjgl.opengl.GL11.GL_GREATER
import org.lwjgl.opengl.GL11.GL_LEQUAL
import org.lwjgl.opengl.GL11.GL_LESS
import org.lwjgl.opengl.GL11.GL_NEVER
import org.lwjgl.opengl.GL11.GL_NOTEQUAL

@JvmInline
value class StencilFunction private constructor(val value: Int) {
    override fun toString(): String = "StencilFunction.${when (this) {
        StencilFunction.Never -> "Never"
        StencilFunction.Less -> "Less"
        StencilFunction.LessOrEqual -> "LessOrEqual"
        StencilFunction.Equal -> "Equal"
        StencilFunction.GreaterOrEqual -> "GreaterOrEqual"
        StencilFunction.Greater -> "Greater"
        StencilFunction.NotEqual -> "NotEqual"
        StencilFunction.Always -> "Always"
        else -> error("Unknown StencilFunction $value")
    }}"

    companion object {
        /**
         * Never and Always ignore both values and fail or pass every fragment.
         */
        val Never = StencilFunction(GL_NEVER)

        /**
         * Comparisons put the reference first, with both it and the stored stencil masked: Less
         * passes when ref < stored, so ref 1 against stored 3 passes.
         */
        val Less = StencilFunction(GL_LESS)

        val LessOrEqual = StencilFunction(GL_LEQUAL)

        val Equal = StencilFunction(GL_EQUAL)

        val GreaterOrEqual = StencilFunction(GL_GEQUAL)

        val Greater = StencilFunction(GL_GREATER)

        val NotEqual = StencilFunction(GL_NOTEQUAL)

        val Always = StencilFunction(GL_ALWAYS)
    }
}
