/*
 * Wraps an OpenGL blend factor enum in an inline value class, so it is an Int at runtime but
 * cannot be mixed up with other Ints. The companion holds ten named factors, and toString prints
 * their names. The internal constructor keeps creation inside this module, where BlendFunction
 * rebuilds factors from its packed value.
 */
package net.wellarel.fork.render.gl.context

import org.lwjgl.opengl.GL11

@JvmInline
value class BlendFactor internal constructor(val value: Int) {
    /**
     * Compares value with each constant's value. Any other Int throws IllegalStateException
     * through error, so printing an unlisted factor fails rather than returning text.
     */
    override fun toString(): String {
        return "BlendFactor." + when (value) {
            Zero.value -> "Zero"
            One.value -> "One"
            SrcColor.value -> "SrcColor"
            DstColor.value -> "DstColor"
            SrcAlpha.value -> "SrcAlpha"
            DstAlpha.value -> "DstAlpha"
            OneMinusSrcColor.value -> "OneMinusSrcColor"
            OneMinusDstColor.value -> "OneMinusDstColor"
            OneMinusSrcAlpha.value -> "OneMinusSrcAlpha"
            OneMinusDstAlpha.value -> "OneMinusDstAlpha"
            else -> error("Unknown BlendFactor $value")
        }
    }

    companion object {
        val Zero: BlendFactor = BlendFactor(GL11.GL_ZERO)

        val One: BlendFactor = BlendFactor(GL11.GL_ONE)

        val SrcColor: BlendFactor = BlendFactor(GL11.GL_SRC_COLOR)

        val DstColor: BlendFactor = BlendFactor(GL11.GL_DST_COLOR)

        val SrcAlpha: BlendFactor = BlendFactor(GL11.GL_SRC_ALPHA)

        val DstAlpha: BlendFactor = BlendFactor(GL11.GL_DST_ALPHA)

        val OneMinusSrcColor: BlendFactor = BlendFactor(GL11.GL_ONE_MINUS_SRC_COLOR)

        val OneMinusDstColor: BlendFactor = BlendFactor(GL11.GL_ONE_MINUS_DST_COLOR)

        val OneMinusSrcAlpha: BlendFactor = BlendFactor(GL11.GL_ONE_MINUS_SRC_ALPHA)

        val OneMinusDstAlpha: BlendFactor = BlendFactor(GL11.GL_ONE_MINUS_DST_ALPHA)
    }
}
