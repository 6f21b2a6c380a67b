/*
 * Uniform block buffer whose GL work is deferred: link only queues a program and binding point.
 * method_14491 creates the buffer if needed, then for each queued pair it finds the named block in
 * the program, assigns the binding point, allocates storage of size length and binds the buffer
 * base. Each pair's outcome goes to onLink, with null on success, and onComplete runs after the
 * loop.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_3300
import net.minecraft.class_4013
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.gl.context.BufferDataUsage
import net.wellarel.fork.render.gl.context.BufferType
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.render.shader.core.uniform.UniformBuffer

class UniformBufferImpl(
    private val name: String,
    private val length: Long,
    private val onLink: ((CoreProgram, Throwable?) -> Unit)? = null,
    private val onComplete: ((UniformBuffer) -> Unit)? = null
) : UniformBuffer, class_4013 {

    /**
     * -1 means no GL buffer: bind, set, unbind and dispose skip their GL calls, and method_14491
     * generates a new buffer.
     */
    private var id: Int = -1

    /**
     * Never cleared, so every method_14491 call relinks all programs queued so far.
     */
    private val toLink: MutableList<Pair<CoreProgram, Int>> = mutableListOf()

    override fun link(program: CoreProgram, bindingPoint: Int) {
        toLink += program to bindingPoint
    }

    override fun bind() {
        if (id >= 0) {
            GLContext.bindBuffer(BufferType.Uniform.value, id)
        }
    }

    /**
     * Writes into whatever buffer is bound to the uniform target, so call bind() first.
     */
    override fun set(offset: Long, vararg floats: Float) {
        if (id >= 0) {
            GLContext.bufferSubData(BufferType.Uniform.value, offset, floats)
        }
    }

    override fun set(offset: Long, vararg ints: Int) {
        if (id >= 0) {
            GLContext.bufferSubData(BufferType.Uniform.value, offset, ints)
        }
    }

    override fun unbind() {
        if (id >= 0) {
            GLContext.bindBuffer(BufferType.Uniform.value, 0)
        }
    }

    override fun dispose() {
        if (id >= 0) {
            GLContext.deleteBuffer(id)
            id = -1
        }
    }

    override fun method_14491(manager: class_3300) {
        if (id < 0) {
            id = GLContext.generateBuffer()
        }

        // Per call: a program queued twice fails on its second entry with
        // IllegalArgumentException, reported to onLink.
        val alreadyLinked: MutableList<CoreProgram> = mutableListOf()
        toLink.forEach { (program: CoreProgram, bindingPoint: Int) ->
            runCatching {
                if (program in alreadyLinked) {
                    throw IllegalArgumentException("Duplicate uniform block declaration in program ${program.id}")
                }

                alreadyLinked += program

                val unwrappedProgram = program.native
                    ?: throw IllegalStateException("Program ${program.id} is not initialized")

                val programId = unwrappedProgram.method_1270()
                val blockIndex = GLContext.generateUniformBlock(programId, name)
                GLContext.linkUniformBlock(programId, blockIndex, bindingPoint)

                // bufferData acts on the bound buffer, so this buffer is bound around it.
                bind()
                GLContext.bufferData(BufferType.Uniform.value, length, BufferDataUsage.StaticDraw.value)
                unbind()

                GLContext.bindBufferBase(BufferType.Uniform.value, bindingPoint, id)
            }.onFailure { throwable ->
                onLink?.invoke(program, throwable)
            }.onSuccess {
                onLink?.invoke(program, null)
            }
        }

        onComplete?.invoke(this)
    }

}
