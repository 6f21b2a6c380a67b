package net.wellarel.fork.render.shader.core.uniform

interface Uniform3i : Uniform {
    fun set(x: Int, y: Int, z: Int)
}
