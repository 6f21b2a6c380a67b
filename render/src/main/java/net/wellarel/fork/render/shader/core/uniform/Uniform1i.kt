/*
 * Sets a program uniform from a single Int value.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform1i : Uniform {
    public fun set(value: Int)
}
