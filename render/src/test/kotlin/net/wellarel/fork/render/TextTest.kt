/*
 * Tests code-point visiting in both directions and TextMeasurer's widths and cut indices. Most
 * cases use the forktest:wide font, whose round numbers make each expected value a simple sum.
 */
package net.wellarel.fork.render

import net.minecraft.class_2583
import net.minecraft.class_2960
import net.wellarel.fork.render.text.TextMeasurer
import net.wellarel.fork.render.text.TextVisitor
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class TextTest {
    // Every char of the wide font is 4 wide, and the emoji 10.
    private val wide = class_2960("forktest", "wide")
    /**
     * U+1F600 is written as a surrogate pair and takes two chars, so indices after it jump by 2.
     */
    private val emoji = "\uD83D\uDE00"

    /**
     * visits.add returns true, which tells the visitor to go on, so every code point is recorded.
     */
    private fun forward(text: String) = mutableListOf<Pair<Int, Int>>().also { visits ->
        TextVisitor.charSequenceForward(text) { index, codePoint -> visits.add(index to codePoint) }
    }

    private fun backward(text: String) = mutableListOf<Pair<Int, Int>>().also { visits ->
        TextVisitor.stringBackward(text) { index, codePoint -> visits.add(index to codePoint) }
    }

    @Test
    fun visitingJoinsSurrogatePairsAndReplacesLoneOnes() {
        // Each index is where its code point starts: b is at 3 because the pair fills 1 and 2.
        assertEquals(listOf(0 to 'a'.code, 1 to 0x1F600, 3 to 'b'.code), forward("a${emoji}b"))
        // Going backward, the pair is still reported at its high surrogate's index, 1.
        assertEquals(listOf(3 to 'b'.code, 1 to 0x1F600, 0 to 'a'.code), backward("a${emoji}b"))
        // Each lone surrogate becomes U+FFFD at its own index.
        assertEquals(listOf(0 to 0xFFFD, 1 to 'x'.code, 2 to 0xFFFD), forward("\uD83Dx\uDE00"))
        assertEquals(listOf(2 to 0xFFFD, 1 to 'x'.code, 0 to 0xFFFD), backward("\uD83Dx\uDE00"))
        TextVisitor.character('\uDE00', 7) { index, codePoint ->
            assertEquals(7 to 0xFFFD, index to codePoint)
            true
        }

        var visits = 0
        // A false return stops the walk, and the walk then returns false. The forward walk stops
        // at visit 2, since 2 < 2 is false. The backward walk stops at its first visit, since 3 <
        // 3 is false, so there are 3 visits in total.
        assertFalse(TextVisitor.charSequenceForward("abc") { _, _ -> ++visits < 2 })
        assertFalse(TextVisitor.stringBackward("abc") { _, _ -> ++visits < 3 })
        assertEquals(3, visits)
    }

    @Test
    fun widthsSumTheFontsAdvances() {
        Host.client
        assertEquals(10F, TextMeasurer.getWidth(0x1F600, font = wide))
        assertEquals(5F, TextMeasurer.getWidth('i', font = class_2583.field_24359))
        // Bold adds 1 to each glyph: an i of width 5 becomes 6.
        assertEquals(6F, TextMeasurer.getWidth('i', bold = true))
        // 4 + 4 + 10 = 18.
        assertEquals(18F, TextMeasurer.getWidth("ab$emoji", font = wide))
        // Three glyphs at 4 + 1 each give 15.
        assertEquals(15F, TextMeasurer.getWidth("abc", font = wide, bold = true))
        // Size 18 gives twice the 12 measured at the default size.
        assertEquals(24F, TextMeasurer.getWidth("abc", fontSize = 18, font = wide))
        val style = class_2583.field_24360.method_27704(wide).method_10982(true)
        // The style brings both the wide font and bold, so a is 4 + 1 = 5.
        assertEquals(5F, TextMeasurer.getWidth('a', style = style))
        assertEquals(10F, TextMeasurer.getWidth("ab", style = style))
        // A line break measures 0, and the widest line wins.
        assertEquals(0F, TextMeasurer.getWidth('\n', font = wide))
        // The lines measure 8 and 12, and the wider one is returned.
        assertEquals(12F, TextMeasurer.getWidth("ab\nabc", font = wide))
    }

    @Test
    fun indicesByWidthCutEachLine() {
        Host.client
        // The KDoc's examples: widths 4, 4, 4 cut at char 2 for 9 forward, at char 1 for 8 reversed.
        assertArrayEquals(intArrayOf(2, 6), TextMeasurer.getIndexByWidth(9F, "abc\nabc", font = wide))
        // Reversed, the kept end bc is 8 wide and starts at 1. The second line gives 4 + 1 = 5.
        assertArrayEquals(intArrayOf(1, 5), TextMeasurer.getIndexByWidthReversed(8F, "abc\nabc", font = wide))
        // A glyph that passes the width is left out of the kept end: widths 4, 4, 4 with width 10 cut at char 1.
        assertArrayEquals(intArrayOf(1), TextMeasurer.getIndexByWidthReversed(10F, "abc", font = wide))
        // Width 0 cuts each line at its start.
        assertArrayEquals(intArrayOf(0, 4), TextMeasurer.getIndexByWidth(0F, "abc\nabc", font = wide))
        // Reversed, width 0 cuts each line at its end, 3 and 7.
        assertArrayEquals(intArrayOf(3, 7), TextMeasurer.getIndexByWidthReversed(0F, "abc\nabc", font = wide))
        // Both lines fit in 12, so each cut falls at its line's end.
        assertArrayEquals(intArrayOf(3, 6), TextMeasurer.getIndexByWidth(12F, "abc\nab", font = wide))
        // Reversed, whole lines are kept from their starts, 0 and 4.
        assertArrayEquals(intArrayOf(0, 4), TextMeasurer.getIndexByWidthReversed(12F, "abc\nab", font = wide))
        val bold = class_2583.field_24360.method_27704(wide).method_10982(true)
        // Bold glyphs are 5 wide, so only one fits in 9.
        assertArrayEquals(intArrayOf(1), TextMeasurer.getIndexByWidth(9F, "abc", style = bold))
    }
}
