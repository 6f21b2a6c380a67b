/*
 * Sealed base holding the native uniform each typed wrapper forwards to, plus the factory that
 * picks the wrapper from method_35662's code.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform

internal sealed class UniformImpl(val native: class_284) : Uniform

fun wrapUniform(native: class_284): Uniform {
    // For example, 2 gives Uniform3iImpl; any value outside -1 to 10 falls back to
    // UniformFloatArrayImpl.
    return when (native.method_35662()) {
        -1 -> UniformIntArrayImpl(native)
        0  -> Uniform1iImpl(native)
        1  -> Uniform2iImpl(native)
        2  -> Uniform3iImpl(native)
        3  -> Uniform4iImpl(native)
        4  -> Uniform1fImpl(native)
        5  -> Uniform2fImpl(native)
        6  -> Uniform3fImpl(native)
        7  -> Uniform4fImpl(native)
        8  -> UniformMat2fImpl(native)
        9  -> UniformMat3fImpl(native)
        10 -> UniformMat4fImpl(native)
        else -> UniformFloatArrayImpl(native)
    }
}
