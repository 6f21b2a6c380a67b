package net.wellarel.fork.render.shader.core.uniform

/**
 * A holder of [Uniform].
 */
public interface UniformHolder {
    /**
     * A map of contained [Uniform]s, of which the keys are the names and the values are [Uniform]s.
     */
    public val uniforms: Map<String, Uniform>

    /**
     * Gets a [Uniform1f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform1f(name: String): Uniform1f? {
        // A name that exists but holds a uniform of another type also gives null, because the safe
        // cast fails rather than throwing, so null does not prove the name is absent.
        return uniforms[name] as? Uniform1f
    }

    /**
     * Gets a [Uniform2f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform2f(name: String): Uniform2f? {
        // Same rule here: a missing name and a name bound to a different uniform type both come
        // back as null.
        return uniforms[name] as? Uniform2f
    }

    /**
     * Gets a [Uniform3f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform3f(name: String): Uniform3f? {
        return uniforms[name] as? Uniform3f
    }

    /**
     * Gets a [Uniform4f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform4f(name: String): Uniform4f? {
        return uniforms[name] as? Uniform4f
    }

    /**
     * Gets a [Uniform1i] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform1i(name: String): Uniform1i? {
        // An integer vector is never returned for a float uniform of the same name; the lookup
        // matches on the exact interface type.
        return uniforms[name] as? Uniform1i
    }

    /**
     * Gets a [Uniform2i] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform2i(name: String): Uniform2i? {
        return uniforms[name] as? Uniform2i
    }

    /**
     * Gets a [Uniform3i] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform3i(name: String): Uniform3i? {
        return uniforms[name] as? Uniform3i
    }

    /**
     * Gets a [Uniform4i] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniform4i(name: String): Uniform4i? {
        return uniforms[name] as? Uniform4i
    }

    /**
     * Gets a [UniformMat2f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniformMat2f(name: String): UniformMat2f? {
        // The matrix getters follow the same rule, so a UniformMat4f is not returned when asking
        // for a 2x2 or 3x3 matrix.
        return uniforms[name] as? UniformMat2f
    }

    /**
     * Gets a [UniformMat3f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniformMat3f(name: String): UniformMat3f? {
        return uniforms[name] as? UniformMat3f
    }

    /**
     * Gets a [UniformMat4f] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniformMat4f(name: String): UniformMat4f? {
        return uniforms[name] as? UniformMat4f
    }

    /**
     * Gets a [UniformIntArray] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniformIntArray(name: String): UniformIntArray? {
        return uniforms[name] as? UniformIntArray
    }

    /**
     * Gets a [UniformFloatArray] with the given [name]. If non exists, null will be returned.
     */
    public fun getUniformFloatArray(name: String): UniformFloatArray? {
        return uniforms[name] as? UniformFloatArray
    }
}
