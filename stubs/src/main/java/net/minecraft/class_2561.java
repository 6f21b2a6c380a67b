package net.minecraft;

/** Stand-in for Minecraft's Text: unstyled plain text. */
public interface class_2561 {
    String getString();

    default class_5481 method_30937() {
        // Always the empty style here; Minecraft keeps the text's own styling.
        return class_5481.method_30747(getString(), class_2583.field_24360);
    }
}
