/*
 * Uniform4i backed by the wrapped native uniform, passing four ints in order to its method_35656.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform4i

internal class Uniform4iImpl(native: class_284) : UniformImpl(native), Uniform4i {

    override fun set(x: Int, y: Int, z: Int, w: Int) {
        native.method_35656(x, y, z, w)
    }

}
