/*
 * Uniform3f backed by the wrapped native uniform, passing the three floats unchanged to its
 * method_1249.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform3f

internal class Uniform3fImpl(native: class_284) : UniformImpl(native), Uniform3f {

    override fun set(x: Float, y: Float, z: Float) {
        native.method_1249(x, y, z)
    }

}
