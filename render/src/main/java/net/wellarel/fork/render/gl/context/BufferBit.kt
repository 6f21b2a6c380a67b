/*
 * Wraps a glClear bit mask: plus ORs bits together, contains tests for overlap, and toString lists
 * the bits that are set.
 */
package net.wellarel.fork.render.gl.context

import net.wellarel.fork.util.common.fastJoinToString
import org.lwjgl.opengl.GL11.GL_COLOR_BUFFER_BIT
import org.lwjgl.opengl.GL11.GL_DEPTH_BUFFER_BIT
import org.lwjgl.opengl.GL11.GL_STENCIL_BUFFER_BIT

@JvmInline
value class BufferBit private constructor(private val mask: Int) {
    /**
     * Repeating a bit changes nothing: Depth + Depth equals Depth, while Depth + Color holds both
     * bits.
     */
    operator fun plus(other: BufferBit): BufferBit = BufferBit(this.mask or other.mask)

    // True when any of the given bits is set
    operator fun contains(bufferBit: BufferBit): Boolean = bufferBit.mask and this.mask != 0

    /**
     * Names come out in the fixed order Depth, Stencil, Color, however the mask was built; one bit
     * prints as BufferBit.Depth, several as a bracketed list.
     */
    override fun toString(): String = buildString {
        val bufferBits = buildList {
            // Inside buildList a plain this is the list, so the label is needed to test this mask.
            if (BufferBit.Depth in this@BufferBit) {
                add("Depth")
            }
            if (BufferBit.Stencil in this@BufferBit) {
                add("Stencil")
            }
            if (BufferBit.Color in this@BufferBit) {
                add("Color")
            }
        }
        if (bufferBits.size == 1) {
            append("BufferBit.").append(bufferBits[0])
        } else {
            append("BufferBit[").append(bufferBits.fastJoinToString()).append(']')
        }
    }

    companion object {
        val Depth = BufferBit(GL_DEPTH_BUFFER_BIT)

        val Stencil = BufferBit(GL_STENCIL_BUFFER_BIT)

        val Color = BufferBit(GL_COLOR_BUFFER_BIT)
    }
}
