package net.wellarel.fork.render.shader.core.uniform

/**
 * A float array uniform whose element count is given by count.
 */
interface UniformFloatArray : Uniform {
    val count: Int

    fun set(vararg values: Float)
}
