/*
 * Four-by-four float matrix uniform; the JOML overload feeds a Matrix4fc's sixteen entries to the
 * float set.
 */
package net.wellarel.fork.render.shader.core.uniform

import org.joml.Matrix4fc

public interface UniformMat4f : Uniform {
    public fun set(
        a00: Float, a01: Float, a02: Float, a03: Float,
        a10: Float, a11: Float, a12: Float, a13: Float,
        a20: Float, a21: Float, a22: Float, a23: Float,
        a30: Float, a31: Float, a32: Float, a33: Float,
    )

    /**
     * JOML's mXY is column X, row Y, so entries arrive column by column: m00, m01, m02, m03, then
     * m10.
     */
    public fun set(matrix4f: Matrix4fc) {
        set(
            matrix4f.m00(), matrix4f.m01(), matrix4f.m02(), matrix4f.m03(),
            matrix4f.m10(), matrix4f.m11(), matrix4f.m12(), matrix4f.m13(),
            matrix4f.m20(), matrix4f.m21(), matrix4f.m22(), matrix4f.m23(),
            matrix4f.m30(), matrix4f.m31(), matrix4f.m32(), matrix4f.m33()
        )
    }
}
