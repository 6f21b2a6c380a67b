/*
 * Sets a two-component integer uniform from x and y.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform2i : Uniform {
    public fun set(x: Int, y: Int)
}
