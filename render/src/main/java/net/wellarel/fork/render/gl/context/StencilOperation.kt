/*
 * Typed actions for glStencilOp, used for the stencil-fail, depth-fail and depth-pass cases; value
 * is the raw enum, and toString names each constant or throws for any other int.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL11.GL_DECR
import org.lwjgl.opengl.GL11.GL_INCR
import org.lwjgl.opengl.GL11.GL_INVERT
import org.lwjgl.opengl.GL11.GL_KEEP
import org.lwjgl.opengl.GL11.GL_REPLACE
import org.lwjgl.opengl.GL14.GL_DECR_WRAP
import org.lwjgl.opengl.GL14.GL_INCR_WRAP

@JvmInline
value class StencilOperation private constructor(val value: Int) {
    override fun toString(): String = "StencilOperation.${when (this) {
        StencilOperation.Keep -> "Keep"
        StencilOperation.Replace -> "Replace"
        StencilOperation.Increase -> "Increase"
        StencilOperation.IncreaseWrap -> "IncreaseWrap"
        StencilOperation.Decrease -> "Decrease"
        StencilOperation.DecreaseWrap -> "DecreaseWrap"
        StencilOperation.Invert -> "Invert"
        else -> error("Unknown StencilOperation $value")
    }}"

    companion object {
        val Keep = StencilOperation(GL_KEEP)

        /**
         * Replace writes the reference value given to the stencil function.
         */
        val Replace = StencilOperation(GL_REPLACE)

        /**
         * Increase and Decrease clamp, so with 8 stencil bits 255 stays 255 and 0 stays 0; the
         * Wrap forms instead turn 255 into 0 and 0 into 255.
         */
        val Increase = StencilOperation(GL_INCR)

        val IncreaseWrap = StencilOperation(GL_INCR_WRAP)

        val Decrease = StencilOperation(GL_DECR)

        val DecreaseWrap = StencilOperation(GL_DECR_WRAP)

        val Invert = StencilOperation(GL_INVERT)
    }
}
