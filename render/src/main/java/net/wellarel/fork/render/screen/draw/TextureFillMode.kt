/*
 * Two texture fill modes, Stretch and Repeat, as an inline wrapped integer; toString returns a
 * qualified name and throws for any other value.
 */
package net.wellarel.fork.render.screen.draw

@JvmInline
value class TextureFillMode private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Stretch -> "TextureFillMode.Stretch"
        Repeat -> "TextureFillMode.Repeat"
        else -> error("Unknown TextureFillMode $value")
    }

    companion object {
        val Stretch: TextureFillMode = TextureFillMode(0)

        val Repeat: TextureFillMode = TextureFillMode(1)
    }
}
