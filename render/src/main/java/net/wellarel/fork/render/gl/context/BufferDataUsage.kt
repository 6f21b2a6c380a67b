/*
 * Gives the nine glBufferData usage hints as typed constants; value is the raw GL enum handed to
 * the driver, and toString maps each constant back to its name.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL15.GL_DYNAMIC_COPY
import org.lwjgl.opengl.GL15.GL_DYNAMIC_DRAW
import org.lwjgl.opengl.GL15.GL_DYNAMIC_READ
import org.lwjgl.opengl.GL15.GL_STATIC_COPY
import org.lwjgl.opengl.GL15.GL_STATIC_DRAW
import org.lwjgl.opengl.GL15.GL_STATIC_READ
import org.lwjgl.opengl.GL15.GL_STREAM_COPY
import org.lwjgl.opengl.GL15.GL_STREAM_DRAW
import org.lwjgl.opengl.GL15.GL_STREAM_READ

@JvmInline
value class BufferDataUsage private constructor(val value: Int) {
    /**
     * when compares by the wrapped int, so each companion constant matches its own branch, and the
     * error branch throws only for an int that none of the constants holds.
     */
    override fun toString(): String = "BufferDataUsage.${when (this) {
        BufferDataUsage.StaticDraw -> "StaticDraw"
        BufferDataUsage.DynamicDraw -> "DynamicDraw"
        BufferDataUsage.StreamDraw -> "StreamDraw"
        BufferDataUsage.StaticRead -> "StaticRead"
        BufferDataUsage.DynamicRead -> "DynamicRead"
        BufferDataUsage.StreamRead -> "StreamRead"
        BufferDataUsage.StaticCopy -> "StaticCopy"
        BufferDataUsage.DynamicCopy -> "DynamicCopy"
        BufferDataUsage.StreamCopy -> "StreamCopy"
        else -> error("Unknown BufferDataUsage $value")
    }}"

    companion object {
        /**
         * The first word hints how often the data changes: once, often, or almost every use. The
         * second says who reads it: Draw is written by the app and used by GL, Read is written by
         * GL for the app, and Copy is written and used by GL.
         */
        val StaticDraw = BufferDataUsage(GL_STATIC_DRAW)

        val DynamicDraw = BufferDataUsage(GL_DYNAMIC_DRAW)

        val StreamDraw = BufferDataUsage(GL_STREAM_DRAW)

        val StaticRead = BufferDataUsage(GL_STATIC_READ)

        val DynamicRead = BufferDataUsage(GL_DYNAMIC_READ)

        val StreamRead = BufferDataUsage(GL_STREAM_READ)

        val StaticCopy = BufferDataUsage(GL_STATIC_COPY)

        val DynamicCopy = BufferDataUsage(GL_DYNAMIC_COPY)

        val StreamCopy = BufferDataUsage(GL_STREAM_COPY)
    }
}
