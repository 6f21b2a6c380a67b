package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.mixin.GlUniformAccessor
import net.wellarel.fork.render.shader.core.uniform.UniformIntArray
import net.wellarel.fork.util.fork.forkLogger

internal class UniformIntArrayImpl(native: class_284) : UniformImpl(native), UniformIntArray {

    override val count: Int
        get() = native.method_35661()

    override fun set(vararg values: Int) {
        native.apply {
            // Too few values are logged and ignored, leaving the previous contents in place; values
            // past count are dropped, as the buffer holds count ints.
            if (values.size < count) {
                forkLogger.warn("Expected $count elements, but got ${values.size}")
            } else {
                // Rewinding before put and flipping after leaves the buffer holding exactly the
                // values written, from position zero.
                method_35663().position(0)
                method_35663().put(values, 0, count)
                method_35663().flip()

                (this as GlUniformAccessor).markDirty()
            }
        }
    }

}
