/*
 * Sets a four-component integer uniform from x, y, z and w.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform4i : Uniform {
    public fun set(x: Int, y: Int, z: Int, w: Int)
}
