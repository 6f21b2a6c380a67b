/*
 * Holds one shader program, keyed by id and vertex format, and rebuilds it each time method_14491
 * receives a class_3300 manager. Each rebuild first calls dispose, which closes the old native
 * program and empties the uniform map. It then builds a FabricShaderProgram, stores it in native,
 * and fills the map from the program's loaded uniforms through wrapUniform. The optional
 * onComplete callback gets the outcome, with a null Throwable on success.
 */
package net.wellarel.fork.render.internal.shader

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.fabricmc.fabric.impl.client.rendering.FabricShaderProgram
import net.minecraft.class_293
import net.minecraft.class_2960
import net.minecraft.class_3300
import net.minecraft.class_5944
import net.wellarel.fork.render.mixin.ShaderProgramAccessor
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.render.shader.core.uniform.Uniform

internal class CoreProgramImpl(
    override val id: class_2960,
    override val vertexFormat: class_293,
    private val onComplete: ((CoreProgram, Throwable?) -> Unit)? = null
) : CoreProgram,
    SimpleSynchronousResourceReloadListener {
    override var native: class_5944? = null

    private val _uniforms: MutableMap<String, Uniform> = mutableMapOf()
    override val uniforms: MutableMap<String, Uniform>
        get() = _uniforms

    override fun dispose() {
        native?.close()
        native = null

        _uniforms.clear()
    }

    override fun getFabricId(): class_2960 {
        return id
    }

    override fun method_14491(manager: class_3300) {
        dispose()

        // Errors are caught and passed to onComplete, not thrown; if the constructor throws,
        // native stays null and the map stays empty.
        runCatching {
            FabricShaderProgram(manager, id, vertexFormat).also { program ->
                native = program
                val uniforms = (program as ShaderProgramAccessor).loadedUniforms
                _uniforms.putAll(uniforms.mapValues { (_, uniform) -> wrapUniform(uniform) })
            }
        }.let { result ->
            onComplete?.invoke(this, result.exceptionOrNull())
        }
    }
}
