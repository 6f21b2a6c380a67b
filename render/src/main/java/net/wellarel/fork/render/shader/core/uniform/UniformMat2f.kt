/*
 * Two-by-two float matrix uniform; the JOML overload feeds the four-float set column by column.
 */
package net.wellarel.fork.render.shader.core.uniform

import org.joml.Matrix2fc

public interface UniformMat2f : Uniform {
    public fun set(a00: Float, a01: Float, a10: Float, a11: Float)

    public fun set(matrix2f: Matrix2fc) {
        set(
            matrix2f.m00(), matrix2f.m01(),
            matrix2f.m10(), matrix2f.m11()
        )
    }
}
