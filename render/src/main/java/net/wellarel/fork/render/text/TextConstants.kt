package net.wellarel.fork.render.text

import net.minecraft.class_2960
import net.wellarel.fork.util.common.Color

/**
 * The defaults here are the fallback arguments for the TextMeasurer overloads.
 */
public object TextConstants {
    /**
     * The default font color, which is white.
     */
    public val DefaultFontColor: Color = Color.white

    /**
     * The default font size, which is `9`.
     */
    public const val DefaultFontSize: Int = 9

    /**
     * The default font, which is `minecraft:default`.
     */
    public val DefaultFont: class_2960 = class_2960("minecraft", "default")
}
