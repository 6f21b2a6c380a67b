package net.minecraft;

/** Stand-in for Minecraft's Glyph: an advance, one more when bold. */
public interface class_379 {
    float getAdvance();

    default float method_16798(boolean bold) {
        return getAdvance() + (bold ? method_16799() : 0F);
    }

    default float method_16799() {
        return 1F;
    }
}
