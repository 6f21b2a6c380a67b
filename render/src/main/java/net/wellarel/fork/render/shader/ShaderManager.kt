package net.wellarel.fork.render.shader

import net.minecraft.class_293
import net.minecraft.class_2960
import net.wellarel.fork.render.internal.shader.ShaderManagerImpl
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.render.shader.core.PostEffect
import net.wellarel.fork.render.shader.core.uniform.UniformBuffer

/**
 * Registers shaders with the library; each is built on the next resource reload.
 */
object ShaderManager {
    /**
     * The program is returned at once, but its native stays null until the next reload builds it.
     * The id's path names the json under shaders/core.
     */
    fun registerCoreProgram(
        id: class_2960,
        vertexFormat: class_293,
        onComplete: ((CoreProgram, Throwable?) -> Unit)? = null
    ): CoreProgram = ShaderManagerImpl.registerCoreProgram(id, vertexFormat, onComplete)

    /**
     * As with core programs, the returned effect has no native chain until a reload builds it from
     * shaders/post.
     */
    fun registerPostEffect(id: class_2960, onComplete: ((PostEffect, Throwable?) -> Unit)? = null): PostEffect =
        ShaderManagerImpl.registerPostEffect(id, onComplete)

    /**
     * A uniform buffer of length bytes for the uniform block called name.
     */
    fun allocateUniformBuffer(
        name: String,
        length: Long,
        onLink: ((CoreProgram, Throwable?) -> Unit)? = null,
        onComplete: ((UniformBuffer) -> Unit)? = null
    ): UniformBuffer = ShaderManagerImpl.allocateUniformBuffer(name, length, onLink, onComplete)
}
