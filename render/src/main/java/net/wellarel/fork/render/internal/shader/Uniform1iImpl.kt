/*
 * Int uniform wrapper: set forwards a single int to the class_284 through method_35649.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform1i

internal class Uniform1iImpl(native: class_284) :
    UniformImpl(native),
    Uniform1i {
    override fun set(value: Int) {
        native.method_35649(value)
    }
}
