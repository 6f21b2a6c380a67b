package net.wellarel.fork.render.text

import net.minecraft.class_2583
import net.minecraft.class_2960
import net.wellarel.fork.render.internal.text.getIndexByWidthImpl
import net.wellarel.fork.render.internal.text.getIndexByWidthReversedImpl
import net.wellarel.fork.render.internal.text.getWidthImpl

/**
 * Utilities for measuring text.
 */
public object TextMeasurer {
    /**
     * Gets the width of the given [codePoint].
     *
     * @param codePoint the [Int] code point
     * @param fontSize the font size
     * @param font the id of the font
     * @param bold if bold
     */
    public fun getWidth(
        codePoint: Int,
        fontSize: Int = TextConstants.DefaultFontSize,
        font: class_2960 = TextConstants.DefaultFont,
        bold: Boolean = false,
    ): Float {
        // A code point can lie outside the Char range, which is why this overload takes an Int.
        return getWidthImpl(
            codePoint, fontSize, font, bold
        )
    }

    /**
     * Gets the width of the given [char].
     *
     * @param char the char
     * @param fontSize the font size
     * @param font the id of the font
     * @param bold if bold
     */
    public fun getWidth(
        char: Char,
        fontSize: Int = TextConstants.DefaultFontSize,
        font: class_2960 = TextConstants.DefaultFont,
        bold: Boolean = false,
    ): Float {
        // A call that passes only a char and leaves every default may match both the bold overload
        // and the style overload, which the compiler can reject as ambiguous; passing font, bold
        // or style by name picks one.
        return getWidthImpl(
            char, fontSize, font, bold
        )
    }

    /**
     * Gets the width of the given [char].
     *
     * @param char the char
     * @param fontSize the font size
     * @param style the style
     */
    public fun getWidth(
        char: Char,
        fontSize: Int = TextConstants.DefaultFontSize,
        style: class_2583 = class_2583.field_24360,
    ): Float {
        // With a style, both the font and the bold flag come from the style, so this overload has
        // no separate font or bold parameter.
        val font: class_2960 = style.method_27708()
        return getWidthImpl(
            char, fontSize, font, style.method_10984()
        )
    }

    /**
     * Gets the width of the given [charSequence].
     *
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param font the id of the font
     * @param bold if bold
     */
    public fun getWidth(
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        font: class_2960 = TextConstants.DefaultFont,
        bold: Boolean = false,
    ): Float {
        // For a CharSequence the width comes from the whole sequence under one font and one bold
        // setting.
        return getWidthImpl(
            charSequence, fontSize, font, bold
        )
    }

    /**
     * Gets the width of the given [charSequence].
     *
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param style the style
     */
    public fun getWidth(
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        style: class_2583 = class_2583.field_24360,
    ): Float {
        // The font and bold flag are read once from the style and applied to the whole sequence.
        val font: class_2960 = style.method_27708()
        return getWidthImpl(
            charSequence, fontSize, font, style.method_10984()
        )
    }

    /**
     * Gets the indices of the given [charSequence] by the given [width].
     *
     * @param width the width
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param font the id of the font
     * @param bold if bold
     */
    public fun getIndexByWidth(
        width: Float,
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        font: class_2960 = TextConstants.DefaultFont,
        bold: Boolean = false,
    ): IntArray {
        // This gives back an IntArray of indices rather than a single index; how the entries are
        // arranged is decided by getIndexByWidthImpl.
        return getIndexByWidthImpl(
            width, charSequence, fontSize, font, bold
        )
    }

    /**
     * Gets the indices of the given [charSequence] by the given [width].
     *
     * @param width the width
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param style the style
     */
    public fun getIndexByWidth(
        width: Float,
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        style: class_2583 = class_2583.field_24360,
    ): IntArray {
        val font: class_2960 = style.method_27708()
        // Like the other style overloads, this takes its font and bold flag from the style instead
        // of separate arguments.
        return getIndexByWidthImpl(
            width, charSequence, fontSize, font, style.method_10984()
        )
    }

    /* Inverted */

    /**
     * Reversely gets the indices of the given [charSequence] by the given [width].
     *
     * @param width the width
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param font the id of the font
     * @param bold if bold
     */
    public fun getIndexByWidthReversed(
        width: Float,
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        font: class_2960 = TextConstants.DefaultFont,
        bold: Boolean = false,
    ): IntArray {
        // This is the reversed form of getIndexByWidth and calls the reversed implementation with
        // the same arguments.
        return getIndexByWidthReversedImpl(
            width, charSequence, fontSize, font, bold
        )
    }

    /**
     * Reversely gets the indices of the given [charSequence] by the given [width].
     *
     * @param width the width
     * @param charSequence the [CharSequence]
     * @param fontSize the font size
     * @param style the style
     */
    public fun getIndexByWidthReversed(
        width: Float,
        charSequence: CharSequence,
        fontSize: Int = TextConstants.DefaultFontSize,
        style: class_2583 = class_2583.field_24360,
    ): IntArray {
        val font: class_2960 = style.method_27708()
        // The style supplies the font and bold flag, as in the forward overloads.
        return getIndexByWidthReversedImpl(
            width, charSequence, fontSize, font, style.method_10984()
        )
    }
}
