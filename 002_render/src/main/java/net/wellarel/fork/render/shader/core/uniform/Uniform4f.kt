package net.wellarel.fork.render.shader.core.uniform

interface Uniform4f : Uniform {
    fun set(x: Float, y: Float, z: Float, w: Float)
}
