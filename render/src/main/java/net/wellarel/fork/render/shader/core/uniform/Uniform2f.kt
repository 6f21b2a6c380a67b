/*
 * Sets a two-component float uniform from x and y.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform2f : Uniform {
    public fun set(x: Float, y: Float)
}
