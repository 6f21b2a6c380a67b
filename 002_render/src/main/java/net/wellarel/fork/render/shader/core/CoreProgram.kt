package net.wellarel.fork.render.shader.core

import net.minecraft.class_293
import net.minecraft.class_2960
import net.minecraft.class_5944
import net.wellarel.fork.render.shader.core.uniform.UniformHolder

/**
 * A core shader program read from shaders/core/<path>.json of the id's namespace, rebuilt on every
 * resource reload; native is null until a reload has built it.
 */
interface CoreProgram : UniformHolder {
    val id: class_2960

    val vertexFormat: class_293

    val native: class_5944?

    /**
     * Releases the native program and drops its uniforms until the next reload.
     */
    fun dispose()
}
