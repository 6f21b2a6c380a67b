package net.minecraft;

/** Stand-in for Minecraft's OrderedText: visits styled code points. */
@FunctionalInterface
public interface class_5481 {
    boolean accept(class_5224 visitor);

    /** Visits the string's code points with one style; a lone surrogate visits as U+FFFD. */
    static class_5481 method_30747(String text, class_2583 style) {
        return visitor -> {
            for (int index = 0; index < text.length(); ) {
                int codePoint = text.codePointAt(index);
                if (!visitor.accept(index, style, Character.isSurrogate((char) codePoint) ? 0xFFFD : codePoint)) {
                    return false;
                }
                index += Character.charCount(codePoint);
            }
            return true;
        };
    }
}
