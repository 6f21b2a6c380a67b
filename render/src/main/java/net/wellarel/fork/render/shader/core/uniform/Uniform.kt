package net.wellarel.fork.render.shader.core.uniform

/**
 * A uniform of a shader program; the sub-interfaces set it by type.
 */
public interface Uniform
