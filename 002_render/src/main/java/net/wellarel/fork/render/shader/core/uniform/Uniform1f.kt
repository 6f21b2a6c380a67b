package net.wellarel.fork.render.shader.core.uniform

interface Uniform1f : Uniform {
    fun set(value: Float)
}
