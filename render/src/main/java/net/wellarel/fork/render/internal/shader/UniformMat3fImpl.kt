/*
 * 3x3 matrix uniform that forwards nine entries, ordered a00, a01, a02 through a20, a21, a22, in
 * one call to the native uniform's method_35646.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.UniformMat3f

internal class UniformMat3fImpl(native: class_284) : UniformImpl(native), UniformMat3f {

    override fun set(
        a00: Float, a01: Float, a02: Float,
        a10: Float, a11: Float, a12: Float,
        a20: Float, a21: Float, a22: Float
    ) {
        native.method_35646(a00, a01, a02, a10, a11, a12, a20, a21, a22)
    }

}
