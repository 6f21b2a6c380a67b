/*
 * Uniform3i backed by the wrapped native uniform, passing all three ints to its method_35651.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform3i

internal class Uniform3iImpl(native: class_284) : UniformImpl(native), Uniform3i {

    override fun set(x: Int, y: Int, z: Int) {
        native.method_35651(x, y, z)
    }

}
