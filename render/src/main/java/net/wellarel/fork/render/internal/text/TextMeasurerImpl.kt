/*
 * Measures text widths in a given font and size, and finds, for each line, the char index where a
 * width limit is reached from the start or from the end. Each function scales by fontSize over the
 * default size and gets the font storage from Fonts. It walks code points with the visitor
 * functions, so a surrogate pair counts as one glyph. Input is split on '\n'. Width is that of the
 * widest line, and the index functions return one index per line, counted from the start of the
 * whole sequence.
 */
package net.wellarel.fork.render.internal.text

import kotlin.math.max
import net.minecraft.class_2960
import net.minecraft.class_377
import net.wellarel.fork.render.text.Fonts
import net.wellarel.fork.render.text.TextConstants

private const val LINE_BREAK_CODE_POINT = '\n'.code

internal fun getWidthImpl(
    codePoint: Int,
    fontSize: Int,
    font: class_2960,
    bold: Boolean,
): Float {
    // Sizes are relative to the default size of 9, so fontSize 18 gives scale 2 and every glyph
    // width doubles.
    val fontScale: Float = fontSize / TextConstants.DefaultFontSize.toFloat()
    val fontStorage: class_377 = Fonts.get(font)
    // A line break has zero width, so it never adds to a measured line.
    return if (codePoint != LINE_BREAK_CODE_POINT) {
        fontStorage.getCharacterWidth(
            codePoint,
            fontScale,
            bold,
        )
    } else {
        0f
    }
}

internal fun getWidthImpl(
    c: Char,
    fontSize: Int,
    font: class_2960,
    bold: Boolean,
): Float {
    var width = 0f
    // A lone Char that is a surrogate is passed on as the replacement code point, and the visitor
    // runs once, so its width is the result.
    c.characterImpl(0) { _, codePoint ->
        width = getWidthImpl(
            codePoint,
            fontSize,
            font,
            bold,
        )
        true
    }
    return width
}

internal fun getWidthImpl(
    charSequence: CharSequence,
    fontSize: Int,
    font: class_2960,
    bold: Boolean,
): Float {
    // "\n" is not empty: it splits into two empty lines and measures 0.
    if (charSequence.isEmpty()) {
        return 0f
    }
    val fontScale: Float = fontSize / TextConstants.DefaultFontSize.toFloat()
    val fontStorage: class_377 = Fonts.get(font)
    var width = 0f
    // Each line is measured on its own and the widest wins. With 6 per glyph, "ab\nabcd" gives
    // max(12, 24) = 24.
    charSequence.split('\n').forEach {
        var innerWidth = 0f
        it.charSequenceForwardImpl { _, codePoint ->
            innerWidth += fontStorage.getCharacterWidth(
                codePoint,
                fontScale,
                bold,
            )
            true
        }
        width = max(width, innerWidth)
    }
    return width
}

/**
 * Each result is the index of the first char that no longer fits. With glyph widths 4, 4, 4 and
 * width 8, the sums are 4, 8 and 12, so the cut is at 2. On a line starting at 4 it would be 6.
 */
internal fun getIndexByWidthImpl(
    width: Float,
    charSequence: CharSequence,
    fontSize: Int,
    font: class_2960,
    bold: Boolean,
): IntArray {
    if (charSequence.isEmpty()) {
        return IntArray(0)
    }
    val fontScale: Float = fontSize / TextConstants.DefaultFontSize.toFloat()
    val fontStorage: class_377 = Fonts.get(font)
    val lines: List<CharSequence> = charSequence.split('\n')
    val result = IntArray(lines.size)
    var index = 0
    lines.forEachIndexed { lineIndex, line ->
        val lineWidth: Float =
            getWidthImpl(
                line,
                fontSize,
                font,
                bold,
            )
        var accumulator = 0f
        when {
            // Nothing fits, so the cut is at the line start.
            width == 0f -> result[lineIndex] = index
            // The whole line fits, so the cut is at the line end, just before its '\n'.
            width >= lineWidth -> result[lineIndex] = index + line.length
            else -> {
                line.charSequenceForwardImpl { i, codePoint ->
                    accumulator += fontStorage.getCharacterWidth(
                        codePoint,
                        fontScale,
                        bold,
                    )
                    // The comparison is strict, so a glyph that ends exactly at width still fits.
                    if (accumulator > width) {
                        result[lineIndex] = index + i
                        false
                    } else {
                        true
                    }
                }
            }
        }
        // The line break after each line is a char of charSequence too.
        index += line.length + 1
    }
    return result
}

/**
 * Each result is the index where the tail that fits within width begins. A zero width gives an
 * empty tail at the line end, and a line that fits gives its start.
 */
internal fun getIndexByWidthReversedImpl(
    width: Float,
    charSequence: CharSequence,
    fontSize: Int,
    font: class_2960,
    bold: Boolean,
): IntArray {
    if (charSequence.isEmpty()) {
        return IntArray(0)
    }
    val fontScale: Float = fontSize / TextConstants.DefaultFontSize.toFloat()
    val fontStorage: class_377 = Fonts.get(font)
    val lines: List<CharSequence> = charSequence.split('\n')
    val result = IntArray(lines.size)
    var index = 0
    lines.forEachIndexed { lineIndex, line ->
        val lineWidth: Float =
            getWidthImpl(
                line,
                fontSize,
                font,
                bold,
            )
        var accumulator = 0f
        when {
            width == 0f -> result[lineIndex] = index + line.length
            width >= lineWidth -> result[lineIndex] = index
            else -> {
                line.charSequenceBackwardImpl { i, codePoint ->
                    accumulator += fontStorage.getCharacterWidth(
                        codePoint,
                        fontScale,
                        bold,
                    )
                    // Unlike the forward scan, reaching width exactly also stops, so the reported
                    // glyph is included: widths 4, 4, 4 with width 8 cut at char 1. A glyph that
                    // passes width is left out, so the cut is after it.
                    if (accumulator >= width) {
                        // For a pair, i is the high surrogate's index, so charCount skips both
                        // chars. With widths 4, 4, 4 and width 6, the sums are 4 then 8, so the
                        // cut is at 1 + 1 = 2.
                        result[lineIndex] =
                            index + i + if (accumulator > width) Character.charCount(codePoint) else 0
                        false
                    } else {
                        true
                    }
                }
            }
        }
        // The line break after each line is a char of charSequence too.
        index += line.length + 1
    }
    return result
}

/**
 * The width is method_2011 with true, then method_16798 with bold, times fontScale.
 */
private fun class_377.getCharacterWidth(
    codePoint: Int,
    fontScale: Float = 1f,
    bold: Boolean = false,
): Float =
    method_2011(codePoint, true).method_16798(bold) * fontScale
