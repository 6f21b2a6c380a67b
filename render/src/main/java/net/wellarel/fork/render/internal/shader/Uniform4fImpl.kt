/*
 * Uniform4f backed by the wrapped native uniform, passing four floats in order to its
 * method_35657.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform4f

internal class Uniform4fImpl(native: class_284) : UniformImpl(native), Uniform4f {

    override fun set(x: Float, y: Float, z: Float, w: Float) {
        native.method_35657(x, y, z, w)
    }

}
