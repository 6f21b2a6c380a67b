/*
 * 2x2 matrix uniform passing a00, a01, a10, a11 in that order to method_35657, the four-float call
 * Uniform4fImpl uses.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.UniformMat2f

internal class UniformMat2fImpl(native: class_284) : UniformImpl(native), UniformMat2f {

    override fun set(a00: Float, a01: Float, a10: Float, a11: Float) {
        native.method_35657(a00, a01, a10, a11)
    }

}
