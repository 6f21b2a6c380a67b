package net.minecraft;

/** Stand-in for Minecraft's Style: a font and a bold flag, either one unset. */
public class class_2583 {
    public static final class_2960 field_24359 = new class_2960("minecraft", "default");
    public static final class_2583 field_24360 = new class_2583(null, null);
    private final class_2960 font;
    private final Boolean bold;

    private class_2583(class_2960 font, Boolean bold) {
        this.font = font;
        this.bold = bold;
    }

    public class_2960 method_27708() {
        return font != null ? font : field_24359;
    }

    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(font, bold);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(font, bold);
    }
}
