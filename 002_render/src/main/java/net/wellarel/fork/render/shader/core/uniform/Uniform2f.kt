package net.wellarel.fork.render.shader.core.uniform

interface Uniform2f : Uniform {
    fun set(x: Float, y: Float)
}
