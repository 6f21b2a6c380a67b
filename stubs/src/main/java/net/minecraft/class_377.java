package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's FontStorage: the advances of a font read from
 * assets/&lt;namespace&gt;/font/&lt;path&gt;.json in the "space" provider form; a code point the
 * font lacks gets the missing glyph's advance of 6.
 */
public class class_377 {
    private static final class_379 MISSING = () -> 6F;
    private final Map<Integer, class_379> glyphs = new HashMap<>();

    class_377(class_3300 manager, class_2960 font) {
        class_2960 location = new class_2960(font.method_12836(), "font/" + font.method_12832() + ".json");
        if (manager.method_14486(location).isEmpty()) {
            return;
        }
        try {
            JsonObject json = ShaderSupport.readJson(manager, location);
            for (JsonElement provider : json.getAsJsonArray("providers")) {
                // A provider without "advances" throws here; Minecraft also reads bitmap and other
                // providers.
                for (Map.Entry<String, JsonElement> advance : provider.getAsJsonObject().getAsJsonObject("advances").entrySet()) {
                    float value = advance.getValue().getAsFloat();
                    glyphs.put(advance.getKey().codePointAt(0), () -> value);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public class_379 method_2011(int codePoint, boolean validateAdvance) {
        return glyphs.getOrDefault(codePoint, MISSING);
    }
}
