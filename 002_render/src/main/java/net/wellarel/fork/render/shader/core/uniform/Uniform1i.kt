package net.wellarel.fork.render.shader.core.uniform

interface Uniform1i : Uniform {
    fun set(value: Int)
}
