package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for Minecraft's GameRenderer: only its position, position-color and
 * position-color-texture programs, loaded from the GLSL shipped with the stand-ins.
 */
public class class_757 {
    private static class_5944 position;
    private static class_5944 positionColor;
    private static class_5944 positionColorTex;

    /** The host's part: loads the programs once the GL context exists. */
    static void loadPrograms(class_5912 factory) {
        try {
            position = new class_5944(factory, "position", class_290.field_1592);
            positionColor = new class_5944(factory, "position_color", class_290.field_1576);
            positionColorTex = new class_5944(factory, "position_color_tex", class_290.field_20887);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_5944 method_34539() {
        return position;
    }

    public static class_5944 method_34540() {
        return positionColor;
    }

    public static class_5944 method_34541() {
        return positionColorTex;
    }
}
