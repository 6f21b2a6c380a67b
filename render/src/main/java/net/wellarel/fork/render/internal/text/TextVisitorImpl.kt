package net.wellarel.fork.render.internal.text

private const val INVALID_CODE_POINT = '\uFFFD'.code

// Visitors receive the char index and the code point; valid surrogate pairs are combined into one code point.

internal fun Char.characterImpl(
    index: Int,
    visitor: (index: Int, codePoint: Int) -> Boolean,
): Boolean = if (!isSurrogate()) {
    // A non-surrogate Char is its own code point.
    visitor(index, code)
} else {
    visitor(index, INVALID_CODE_POINT)
}

internal fun CharSequence.charSequenceForwardImpl(
    visitor: (index: Int, codePoint: Int) -> Boolean,
): Boolean {
    // Empty input visits nothing and counts as a full pass.
    if (isEmpty()) {
        return true
    }
    var index = 0
    do {
        val char = this[index]
        if (!char.isHighSurrogate()) {
            // A visitor returning false stops the walk, and the function returns false. A low
            // surrogate here has no high one before it, so it is lone.
            if (!visitor(index, if (char.isSurrogate()) INVALID_CODE_POINT else char.code)) {
                return false
            }
        } else {
            // A high surrogate is combined only when a low surrogate follows it; otherwise it
            // becomes the replacement character.
            if (index < lastIndex && this[index + 1].isLowSurrogate()) {
                val next = this[index + 1]
                if (!visitor(index, Character.toCodePoint(char, next))) {
                    return false
                }
                // Skips the low half so the pair is visited once, at the high surrogate's index.
                ++index
            } else {
                if (!visitor(index, INVALID_CODE_POINT)) {
                    return false
                }
            }
        }
    } while (++index < length)
    return true
}

internal fun CharSequence.charSequenceBackwardImpl(
    visitor: (index: Int, codePoint: Int) -> Boolean,
): Boolean {
    if (isEmpty()) {
        return true
    }
    var index = lastIndex
    do {
        val char = this[index]
        // Only low surrogates start a pair when walking backward; a high one here is lone.
        if (!char.isLowSurrogate()) {
            if (!visitor(index, if (char.isSurrogate()) INVALID_CODE_POINT else char.code)) {
                return false
            }
        } else {
            if (index > 0 && this[index - 1].isHighSurrogate()) {
                val prev = this[index - 1]
                // The pair is reported at its first Char, matching the forward walk's index.
                if (!visitor(index - 1, Character.toCodePoint(prev, char))) {
                    return false
                }
                --index
            } else {
                if (!visitor(index, INVALID_CODE_POINT)) {
                    return false
                }
            }
        }
    } while (--index >= 0)
    return true
}
