/*
 * Uniform2i backed by the wrapped native uniform, passing both ints straight to its method_35650.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform2i

internal class Uniform2iImpl(native: class_284) : UniformImpl(native), Uniform2i {

    override fun set(x: Int, y: Int) {
        native.method_35650(x, y)
    }

}
