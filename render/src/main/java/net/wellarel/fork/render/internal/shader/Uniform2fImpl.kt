/*
 * Two-float uniform wrapper: set passes x and y to the class_284 through method_1255.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform2f

internal class Uniform2fImpl(native: class_284) :
    UniformImpl(native),
    Uniform2f {
    override fun set(x: Float, y: Float) {
        native.method_1255(x, y)
    }
}
