package net.wellarel.fork.render.shader.core.uniform

interface Uniform4i : Uniform {
    fun set(x: Int, y: Int, z: Int, w: Int)
}
