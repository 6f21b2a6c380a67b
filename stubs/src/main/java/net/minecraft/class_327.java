package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Stand-in for Minecraft's TextRenderer. Glyph advances come from the fonts; drawing fills one
 * block per visible glyph (advance less one wide, seven high) in the text's color, and keeps a
 * record of what it drew for tests and the example to read.
 */
public class class_327 {
    public final int field_2000 = 9;
    /** What was drawn: the string, its top-left through the matrix, the matrix's x scale, the color. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final class_3300 manager;
    private final Map<class_2960, class_377> fonts = new HashMap<>();

    public record Drawn(String text, float x, float y, float scale, int color) {
    }

    class_327(class_3300 manager) {
        this.manager = manager;
    }

    class_377 method_27526(class_2960 font) {
        return fonts.computeIfAbsent(font, id -> new class_377(manager, id));
    }

    private float advance(class_2583 style, int codePoint) {
        return method_27526(style.method_27708()).method_2011(codePoint, false).method_16798(style.method_10984());
    }

    public int method_30880(class_5481 text) {
        float[] width = {0F};
        text.accept((index, style, codePoint) -> {
            width[0] += advance(style, codePoint);
            return true;
        });
        return (int) Math.ceil(width[0]);
    }

    public int method_27528(class_4587 matrices, class_5481 text, float x, float y, int color) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        StringBuilder string = new StringBuilder();
        float[] cursor = {x};
        class_287 buffer = class_289.method_1348().method_1349();
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1576);
        text.accept((index, style, codePoint) -> {
            string.appendCodePoint(codePoint);
            float advance = advance(style, codePoint);
            if (!Character.isWhitespace(codePoint)) {
                float[][] corners = {{cursor[0], y}, {cursor[0], y + 7}, {cursor[0] + advance - 1, y + 7}, {cursor[0] + advance - 1, y}};
                for (float[] corner : corners) {
                    Vector4f point = new Vector4f(corner[0], corner[1], 0F, 1F).mul(matrix);
                    buffer.method_22912(point.x, point.y, point.z);
                    // Alpha is taken straight from the top byte, so a 0xRRGGBB color draws
                    // invisible; Minecraft's TextRenderer makes such colors opaque.
                    buffer.method_1336(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, color >>> 24);
                    buffer.method_1344();
                }
            }
            cursor[0] += advance;
            return true;
        });
        RenderSystem.setShader(class_757::method_34540);
        class_286.method_43433(buffer.method_1326());
        Vector4f origin = new Vector4f(x, y, 0F, 1F).mul(matrix);
        drawn.add(new Drawn(string.toString(), origin.x, origin.y, matrix.m00(), color));
        return (int) Math.ceil(cursor[0]);
    }
}
