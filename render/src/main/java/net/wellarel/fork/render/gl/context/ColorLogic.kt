/*
 * Names the sixteen glLogicOp modes by what they compute from source s and destination d rather
 * than by GL enum name; value stays private, and toString names each constant or throws for any
 * other int.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL11.GL_AND
import org.lwjgl.opengl.GL11.GL_AND_INVERTED
import org.lwjgl.opengl.GL11.GL_AND_REVERSE
import org.lwjgl.opengl.GL11.GL_CLEAR
import org.lwjgl.opengl.GL11.GL_COPY
import org.lwjgl.opengl.GL11.GL_COPY_INVERTED
import org.lwjgl.opengl.GL11.GL_EQUIV
import org.lwjgl.opengl.GL11.GL_INVERT
import org.lwjgl.opengl.GL11.GL_NAND
import org.lwjgl.opengl.GL11.GL_NOOP
import org.lwjgl.opengl.GL11.GL_NOR
import org.lwjgl.opengl.GL11.GL_OR
import org.lwjgl.opengl.GL11.GL_OR_INVERTED
import org.lwjgl.opengl.GL11.GL_OR_REVERSE
import org.lwjgl.opengl.GL11.GL_SET
import org.lwjgl.opengl.GL11.GL_XOR

@JvmInline
value class ColorLogic private constructor(private val value: Int) {
    override fun toString(): String = "ColorLogic.${when (this) {
        ColorLogic.Clear -> "Clear"
        ColorLogic.One -> "One"
        ColorLogic.Src -> "Src"
        ColorLogic.Dst -> "Dst"
        ColorLogic.InvertedSrc -> "InvertedSrc"
        ColorLogic.InvertedDst -> "InvertedDst"
        ColorLogic.And -> "And"
        ColorLogic.Nand -> "Nand"
        ColorLogic.Or -> "Or"
        ColorLogic.Nor -> "Nor"
        ColorLogic.Xor -> "Xor"
        ColorLogic.Equivalent -> "Equivalent"
        ColorLogic.SrcAndInvertedDst -> "SrcAndInvertedDst"
        ColorLogic.DstAndInvertedSrc -> "DstAndInvertedSrc"
        ColorLogic.SrcOrInvertedDst -> "SrcOrInvertedDst"
        ColorLogic.DstOrInvertedSrc -> "DstOrInvertedSrc"
        else -> error("Unknown ColorLogic $value")
    }}"

    companion object {
        val Clear = ColorLogic(GL_CLEAR)

        /**
         * GL_SET writes all ones, whatever s and d are.
         */
        val One = ColorLogic(GL_SET)

        val Src = ColorLogic(GL_COPY)

        /**
         * GL_NOOP leaves d as it is, so the result is the destination.
         */
        val Dst = ColorLogic(GL_NOOP)

        val InvertedSrc = ColorLogic(GL_COPY_INVERTED)

        /**
         * GL_INVERT gives ~d and ignores s.
         */
        val InvertedDst = ColorLogic(GL_INVERT)

        val And = ColorLogic(GL_AND)

        val Nand = ColorLogic(GL_NAND)

        val Or = ColorLogic(GL_OR)

        val Nor = ColorLogic(GL_NOR)

        val Xor = ColorLogic(GL_XOR)

        /**
         * GL_EQUIV gives ~(s ^ d), so bits are set where s and d agree.
         */
        val Equivalent = ColorLogic(GL_EQUIV)

        /**
         * GL_AND_REVERSE is s & ~d; GL_AND_INVERTED below is ~s & d.
         */
        val SrcAndInvertedDst = ColorLogic(GL_AND_REVERSE)

        val DstAndInvertedSrc = ColorLogic(GL_AND_INVERTED)

        /**
         * GL_OR_REVERSE is s | ~d; GL_OR_INVERTED below is ~s | d.
         */
        val SrcOrInvertedDst = ColorLogic(GL_OR_REVERSE)

        val DstOrInvertedSrc = ColorLogic(GL_OR_INVERTED)
    }
}
