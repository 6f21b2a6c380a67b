/*
 * Integer array uniform: count gives its size, and set passes values as varargs.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface UniformIntArray : Uniform {
    public val count: Int

    public fun set(vararg values: Int)
}
