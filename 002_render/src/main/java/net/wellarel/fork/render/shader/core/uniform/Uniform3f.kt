package net.wellarel.fork.render.shader.core.uniform

interface Uniform3f : Uniform {
    fun set(x: Float, y: Float, z: Float)
}
