/*
 * Adapts a native class_284 uniform to the library's UniformMat4f interface. set takes the sixteen
 * matrix entries as separate Floats and forwards them unchanged to method_35648 in one call, so no
 * array or matrix object is allocated.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.UniformMat4f

internal class UniformMat4fImpl(native: class_284) : UniformImpl(native), UniformMat4f {

    override fun set(
        a00: Float, a01: Float, a02: Float, a03: Float,
        a10: Float, a11: Float, a12: Float, a13: Float,
        a20: Float, a21: Float, a22: Float, a23: Float,
        a30: Float, a31: Float, a32: Float, a33: Float,
    ) {
        // The sixteen values are passed in order, a00 through a33.
        native.method_35648(a00, a01, a02, a03, a10, a11, a12, a13, a20, a21, a22, a23, a30, a31, a32, a33)
    }

}
