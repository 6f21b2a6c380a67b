package net.wellarel.fork.render.shader.core.uniform

interface Uniform2i : Uniform {
    fun set(x: Int, y: Int)
}
