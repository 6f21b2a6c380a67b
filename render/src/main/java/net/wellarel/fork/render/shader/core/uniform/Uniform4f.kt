/*
 * Sets a four-component float uniform from x, y, z and w.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform4f : Uniform {
    public fun set(x: Float, y: Float, z: Float, w: Float)
}
