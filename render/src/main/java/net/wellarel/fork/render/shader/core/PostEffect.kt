package net.wellarel.fork.render.shader.core

import net.minecraft.class_276
import net.minecraft.class_279
import net.minecraft.class_283
import net.minecraft.class_2960
import net.wellarel.fork.render.shader.core.uniform.UniformHolder

/**
 * A post-processing chain read from shaders/post/<path>.json of the id's namespace, rebuilt on
 * every resource reload; native is null until a reload has built it.
 */
public interface PostEffect {
    public val id: class_2960

    /**
     * This is null until a reload builds the chain and after dispose. While it is null, there are
     * no passes to set uniforms on.
     */
    public val native: class_279?

    /**
     * The passes keyed by their program's id.
     */
    public val passes: Map<class_2960, Pass>

    /**
     * The chain's own render targets by name.
     */
    public val secondaryTargets: Map<String, class_276>

    /**
     * Runs the chain over the main framebuffer.
     */
    public fun apply(tickDecimal: Float)

    public fun dispose()

    /**
     * One pass of the chain, holding its program's uniforms.
     */
    public interface Pass : UniformHolder {
        public val id: class_2960

        // Not nullable, unlike PostEffect.native, so a Pass exists only alongside a built chain.
        public val native: class_283
    }
}
