package net.wellarel.fork.util.common

/**
 * A color packed as ARGB in one Int, 8 bits a component, so a Color is a single primitive with no
 * allocation.
 */
@JvmInline
value class Color(val argb: Int) {
    /**
     * Components are 0..1 and rounded to the nearest of 256 steps; values outside 0..1 are clamped.
     */
    constructor(red: Float, green: Float, blue: Float, alpha: Float) : this(
        toByte(alpha) shl 24 or (toByte(red) shl 16) or (toByte(green) shl 8) or toByte(blue)
    )

    /**
     * ushr keeps alpha in 0..255 even with the top bit set; for white (-1) it gives 255.
     */
    val alpha: Int
        get() = argb ushr 24

    /**
     * The mask drops the alpha bits above red.
     */
    val red: Int
        get() = argb shr 16 and 0xFF

    val green: Int
        get() = argb shr 8 and 0xFF

    val blue: Int
        get() = argb and 0xFF

    val nAlpha: Float
        get() = alpha / 255F

    val nRed: Float
        get() = red / 255F

    val nGreen: Float
        get() = green / 255F

    val nBlue: Float
        get() = blue / 255F

    companion object {
        /**
         * -1 is 0xFFFFFFFF, opaque white.
         */
        val white: Color = Color(-1)

        /**
         * Adding 0.5 before truncation rounds to nearest, so 0.5 gives 128 (127.5 + 0.5) and 1.2
         * clamps to 255.
         */
        private fun toByte(component: Float): Int = (component.coerceIn(0F, 1F) * 255F + 0.5F).toInt()
    }
}
