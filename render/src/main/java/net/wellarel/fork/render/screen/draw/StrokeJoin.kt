/*
 * Two stroke corner styles, Miter and Round, stored as a wrapped integer; toString names each one
 * and throws for any other value.
 */
package net.wellarel.fork.render.screen.draw

@JvmInline
value class StrokeJoin private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Miter -> "StrokeJoin.Miter"
        Round -> "StrokeJoin.Round"
        else -> error("Unknown StrokeJoin $value")
    }

    companion object {
        val Miter: StrokeJoin = StrokeJoin(0)

        val Round: StrokeJoin = StrokeJoin(1)
    }
}
