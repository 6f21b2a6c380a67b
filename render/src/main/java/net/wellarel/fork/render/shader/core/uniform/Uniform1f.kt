/*
 * Sets a program uniform from a single Float value.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform1f : Uniform {
    public fun set(value: Float)
}
