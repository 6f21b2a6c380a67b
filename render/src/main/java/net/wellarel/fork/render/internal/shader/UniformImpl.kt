package net.wellarel.fork.render.internal.shader

import net.minecraft.class_284
import net.wellarel.fork.render.shader.core.uniform.Uniform

/**
 * Sealed so wrapUniform's set of subclasses is fixed within this module.
 */
internal sealed class UniformImpl(val native: class_284) : Uniform
