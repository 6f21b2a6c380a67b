/*
 * Three-by-three float matrix uniform; the JOML overload feeds the nine-float set.
 */
package net.wellarel.fork.render.shader.core.uniform

import org.joml.Matrix3fc

public interface UniformMat3f : Uniform {
    public fun set(
        a00: Float, a01: Float, a02: Float,
        a10: Float, a11: Float, a12: Float,
        a20: Float, a21: Float, a22: Float,
    )

    /**
     * Entries follow JOML's column-major order: m00, then m01, m02, m10.
     */
    public fun set(matrix3f: Matrix3fc) {
        set(
            matrix3f.m00(), matrix3f.m01(), matrix3f.m02(),
            matrix3f.m10(), matrix3f.m11(), matrix3f.m12(),
            matrix3f.m20(), matrix3f.m21(), matrix3f.m22()
        )
    }
}
