package net.wellarel.fork.render.shader.core.uniform

/**
 * A float array uniform whose element count is given by count.
 */
public interface UniformFloatArray : Uniform {
    public val count: Int

    /**
     * A whole FloatArray can be spread into this, as ShadingUniform does.
     */
    public fun set(vararg values: Float)
}
