/*
 * Keeps lists of core programs, post effects and uniform buffers created through its register and
 * allocate functions, and drives them all as one reload listener under its own id. Registering
 * only records the object; loading happens on the next method_14491 call, which reloads programs,
 * then effects, then buffers, in that order. Resolution changes reach every loaded post effect,
 * and client stopping disposes and clears all three lists.
 */
package net.wellarel.fork.render.internal.shader

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.minecraft.class_293
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3300
import net.wellarel.fork.event.client.WindowEvents
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.render.shader.core.PostEffect
import net.wellarel.fork.render.shader.core.uniform.UniformBuffer

internal object ShaderManagerImpl : SimpleSynchronousResourceReloadListener,
    WindowEvents.ResolutionChangedListener,
    ClientLifecycleEvents.ClientStopping {
    private val ID = class_2960("fork-render", "shader_manager")

    private val corePrograms: MutableList<CoreProgramImpl> = mutableListOf()
    private val postEffects: MutableList<PostEffectImpl> = mutableListOf()
    private val uniformBuffers: MutableList<UniformBufferImpl> = mutableListOf()

    /**
     * The returned program has no native program and no uniforms until the next method_14491 call.
     */
    fun registerCoreProgram(
        id: class_2960,
        vertexFormat: class_293,
        onComplete: ((CoreProgram, Throwable?) -> Unit)?
    ): CoreProgram {
        val coreProgram = CoreProgramImpl(id, vertexFormat, onComplete)
        corePrograms.add(coreProgram)
        return coreProgram
    }

    fun registerPostEffect(id: class_2960, onComplete: ((PostEffect, Throwable?) -> Unit)?): PostEffect {
        val postEffect = PostEffectImpl(id, onComplete)
        postEffects.add(postEffect)
        return postEffect
    }

    fun allocateUniformBuffer(
        name: String,
        length: Long,
        onLink: ((CoreProgram, Throwable?) -> Unit)?,
        onComplete: ((UniformBuffer) -> Unit)?
    ): UniformBuffer {
        val uniformBuffer = UniformBufferImpl(name, length, onLink, onComplete)
        uniformBuffers.add(uniformBuffer)
        return uniformBuffer
    }

    /**
     * After this, the lists are empty, so objects registered earlier are no longer reloaded or
     * resized.
     */
    fun dispose() {
        for (index in 0 until corePrograms.size) {
            corePrograms[index].dispose()
        }
        corePrograms.clear()

        for (index in 0 until postEffects.size) {
            postEffects[index].dispose()
        }
        postEffects.clear()

        for (index in 0 until uniformBuffers.size) {
            uniformBuffers[index].dispose()
        }
        uniformBuffers.clear()
    }

    override fun getFabricId(): class_2960 {
        return ID
    }

    override fun method_14491(manager: class_3300) {
        // Each range is fixed when its loop starts, so anything registered from an onComplete
        // callback during this pass waits for the next reload.
        for (index in 0 until corePrograms.size) {
            corePrograms[index].method_14491(manager)
        }
        for (index in 0 until postEffects.size) {
            postEffects[index].method_14491(manager)
        }
        for (index in 0 until uniformBuffers.size) {
            uniformBuffers[index].method_14491(manager)
        }
    }

    override fun onResolutionChanged(width: Int, height: Int) {
        for (index in 0 until postEffects.size) {
            // Effects whose native is null, because they are not yet loaded or failed to load, are
            // skipped.
            postEffects[index].native?.method_1259(width, height)
        }
    }

    override fun onClientStopping(client: class_310) {
        dispose()
    }
}
