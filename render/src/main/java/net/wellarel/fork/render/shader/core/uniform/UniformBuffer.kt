package net.wellarel.fork.render.shader.core.uniform

import net.wellarel.fork.render.shader.core.CoreProgram

/**
 * A GL uniform buffer that backs a named uniform block of the programs it is linked to.
 */
public interface UniformBuffer {
    /**
     * Queues a link of the program's block to bindingPoint; it takes effect on the next reload.
     */
    public fun link(program: CoreProgram, bindingPoint: Int)

    /**
     * Offsets given to set are in bytes within the length chosen at allocation, not element
     * indices.
     */
    public fun bind()

    /**
     * Writes the floats at the byte offset.
     */
    public fun set(offset: Long, vararg floats: Float)

    /**
     * Writes the ints at the byte offset.
     */
    public fun set(offset: Long, vararg ints: Int)

    public fun unbind()

    public fun dispose()
}
