/*
 * Float uniform wrapper: set forwards a single float to the class_284 through method_1251.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform1f

internal class Uniform1fImpl(native: class_284) :
    UniformImpl(native),
    Uniform1f {
    override fun set(value: Float) {
        native.method_1251(value)
    }
}
