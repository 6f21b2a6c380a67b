/*
 * Sets a three-component float uniform from x, y and z.
 */
package net.wellarel.fork.render.shader.core.uniform

public interface Uniform3f : Uniform {
    public fun set(x: Float, y: Float, z: Float)
}
