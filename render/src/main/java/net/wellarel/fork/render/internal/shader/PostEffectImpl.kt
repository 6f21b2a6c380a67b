/*
 * Loads a post effect from the JSON that its id points to, and runs it each frame through apply.
 * Each method_14491 call disposes the old class_279, builds a new one from the manager, sizes it
 * to the window, and indexes its passes by id. Until a load succeeds, native is null, so apply
 * does nothing and secondaryTargets is empty.
 */
package net.wellarel.fork.render.internal.shader

import com.mojang.blaze3d.systems.RenderSystem
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.minecraft.class_276
import net.minecraft.class_279
import net.minecraft.class_283
import net.minecraft.class_2960
import net.minecraft.class_3300
import net.wellarel.fork.render.mixin.JsonEffectShaderProgramAccessor
import net.wellarel.fork.render.mixin.PostEffectProcessorAccessor
import net.wellarel.fork.render.shader.core.PostEffect
import net.wellarel.fork.render.shader.core.uniform.Uniform
import net.wellarel.fork.util.minecraft.client

internal class PostEffectImpl(
    override val id: class_2960,
    private val onComplete: ((PostEffect, Throwable?) -> Unit)? = null
) : PostEffect,
    SimpleSynchronousResourceReloadListener {
    override var native: class_279? = null

    private val _passes: MutableMap<class_2960, PassImpl> = mutableMapOf()
    override val passes: MutableMap<class_2960, PassImpl>
        get() = _passes

    override val secondaryTargets: Map<String, class_276>
        get() = native?.run { (this as PostEffectProcessorAccessor).targetsByName } ?: emptyMap()

    override fun apply(tickDecimal: Float) {
        // An effect that is not loaded, or failed to load, is silently skipped.
        val native = native ?: return

        // Blend and depth test are turned off for the effect run and switched back on afterwards,
        // with the default blend function.
        RenderSystem.disableBlend()
        RenderSystem.disableDepthTest()
        RenderSystem.resetTextureMatrix()

        // tickDecimal is handed straight to the native effect.
        native.method_1258(tickDecimal)

        client.method_1522().method_1235(true)

        RenderSystem.enableBlend()
        RenderSystem.defaultBlendFunc()
        RenderSystem.enableDepthTest()
    }

    override fun dispose() {
        native?.close()
        native = null

        _passes.clear()
    }

    override fun getFabricId(): class_2960 {
        return id
    }

    override fun method_14491(manager: class_3300) {
        dispose()

        runCatching {
            // For id "mymod:blur", this builds "mymod:shaders/post/blur.json".
            val location = class_2960(id.method_12836(), "shaders/post/" + id.method_12832() + ".json")
            val native = class_279(client.method_1531(), manager, client.method_1522(), location)
            // This makes the same method_1259 call that ShaderManagerImpl makes with the new width
            // and height when the resolution changes, so the effect starts out matching the
            // window.
            client.method_22683().run { native.method_1259(method_4489(), method_4506()) }
            this.native = native

            val passes = (native as PostEffectProcessorAccessor).passes
            // Passes are keyed by the id each one derives; if two passes share an id, the later
            // one replaces the earlier.
            _passes.putAll(passes.associate { pass -> PassImpl(pass).let { it.id to it } })
        }.let { result ->
            onComplete?.invoke(this, result.exceptionOrNull())
        }
    }

    /**
     * Wraps one native pass. Its id is parsed from the method_35777 string, and its uniform map is
     * built once, when the pass is created.
     */
    class PassImpl(override val native: class_283) : PostEffect.Pass {
        override val id: class_2960 = class_2960(native.method_35777())

        override val uniforms: Map<String, Uniform> =
            (native.method_1295() as JsonEffectShaderProgramAccessor).uniformByName
                .mapValues { (_, uniform) -> wrapUniform(uniform) }
    }
}
