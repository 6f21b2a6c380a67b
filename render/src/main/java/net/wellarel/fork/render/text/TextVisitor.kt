package net.wellarel.fork.render.text

import net.wellarel.fork.render.internal.text.characterImpl
import net.wellarel.fork.render.internal.text.charSequenceBackwardImpl
import net.wellarel.fork.render.internal.text.charSequenceForwardImpl

/**
 * Utilities for visiting characters.
 */
public object TextVisitor {
    /**
     * Visits on the given [char].
     *
     * @param char the char
     * @param index the index of the [char]
     * @param visitor the visiting process
     */
    public fun character(char: Char, index: Int = 0, visitor: (index: Int, codePoint: Int) -> Boolean): Boolean {
        // index is handed to the visitor along with the code point, so callers can report a char's
        // position within a larger text.
        return char.characterImpl(
            index, visitor
        )
    }

    /**
     * Visits [charSequence].
     *
     * @param charSequence the target [CharSequence] to visit
     * @param visitor the visiting process
     */
    public fun charSequenceForward(charSequence: CharSequence, visitor: (index: Int, codePoint: Int) -> Boolean): Boolean {
        // The visitor gets each index with its code point; the Boolean it returns and the Boolean
        // returned here are handled by charSequenceForwardImpl.
        return charSequence.charSequenceForwardImpl(
            visitor
        )
    }

    /**
     * Reversely visits [charSequence].
     *
     * @param charSequence the target [CharSequence] to reverse visit
     * @param visitor the visiting process
     */
    public fun stringBackward(charSequence: CharSequence, visitor: (index: Int, codePoint: Int) -> Boolean): Boolean {
        // Despite its name, this takes any CharSequence, not only a String, and hands it to the
        // backward implementation.
        return charSequence.charSequenceBackwardImpl(
            visitor
        )
    }
}
