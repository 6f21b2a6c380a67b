/*
 * Typed targets for binding GL buffers to vertex data, element indices or uniform blocks; value is
 * the raw target enum, and toString names it or throws for any other int.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL15.GL_ARRAY_BUFFER
import org.lwjgl.opengl.GL15.GL_ELEMENT_ARRAY_BUFFER
import org.lwjgl.opengl.GL31.GL_UNIFORM_BUFFER

@JvmInline
value class BufferType private constructor(val value: Int) {
    override fun toString(): String = "BufferType.${when (this) {
        BufferType.Array -> "Array"
        BufferType.ElementArray -> "ElementArray"
        BufferType.Uniform -> "Uniform"
        else -> error("Unknown BufferType $value")
    }}"

    companion object {
        val Array = BufferType(GL_ARRAY_BUFFER)

        val ElementArray = BufferType(GL_ELEMENT_ARRAY_BUFFER)

        /**
         * This comes from GL31, so binding it needs an OpenGL 3.1 context.
         */
        val Uniform = BufferType(GL_UNIFORM_BUFFER)
    }
}
