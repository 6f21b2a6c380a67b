/*
 * Inline value class over an Int; its private constructor leaves the companion's And (0) and Xor
 * (1) as the only values.
 */
package net.wellarel.fork.render.screen.clip

@JvmInline
public value class ClipOp private constructor(private val value: Int) {
    override fun toString(): String {
        val name = when (this) {
            And -> "And"
            Xor -> "Xor"
            else -> error("Unknown ClipOp $value")
        }
        return "ClipOp.$name"
    }

    public companion object {
        public val And: ClipOp = ClipOp(0)

        public val Xor: ClipOp = ClipOp(1)
    }
}
