/*
 * Two stroke end styles, Butt and Round, held as wrapped integers; toString names each one and
 * throws for any other value.
 */
package net.wellarel.fork.render.screen.draw

@JvmInline
value class StrokeCap private constructor(private val value: Int) {
    override fun toString(): String = when (this) {
        Butt -> "StrokeCap.Butt"
        Round -> "StrokeCap.Round"
        else -> error("Unknown StrokeCap $value")
    }

    companion object {
        val Butt: StrokeCap = StrokeCap(0)

        val Round: StrokeCap = StrokeCap(1)
    }
}
