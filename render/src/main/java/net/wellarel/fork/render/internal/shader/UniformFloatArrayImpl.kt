/*
 * Float-array uniform: count is re-read from method_35661 on each access, and set passes the
 * values array to method_1253.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.UniformFloatArray

internal class UniformFloatArrayImpl(native: class_284) : UniformImpl(native), UniformFloatArray {

    override val count: Int
        get() = native.method_35661()

    override fun set(vararg values: Float) {
        native.method_1253(values)
    }

}
