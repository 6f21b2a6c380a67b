/*
 * Sets a three-component integer uniform from x, y and z.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform3i : Uniform {
    public fun set(x: Int, y: Int, z: Int)
}
