package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's PostEffectProcessor: reads a chain's JSON ("targets" by name, "passes"
 * with "name", "intarget", "outtarget" and "uniforms"), "minecraft:main" being the main framebuffer.
 */
public class class_279 implements AutoCloseable {
    private final List<class_283> field_1497 = new ArrayList<>();
    private final Map<String, class_276> field_1495 = new HashMap<>();
    private final class_276 mainTarget;

    /**
     * The texture manager goes unused; the game's processor needs it for "auxtargets", which this
     * stub skips.
     */
    public class_279(class_1060 textureManager, class_3300 manager, class_276 framebuffer, class_2960 location) throws IOException {
        this.mainTarget = framebuffer;
        JsonObject json = ShaderSupport.readJson(manager, location);
        if (json.has("targets")) {
            for (JsonElement target : json.getAsJsonArray("targets")) {
                // Only name strings work here; the game also takes objects with name, width and
                // height.
                field_1495.put(target.getAsString(), new class_6367(framebuffer.field_1482, framebuffer.field_1481, true, false));
            }
        }
        for (JsonElement element : json.getAsJsonArray("passes")) {
            JsonObject object = element.getAsJsonObject();
            class_283 pass = new class_283(manager, object.get("name").getAsString(),
                target(object.get("intarget").getAsString()), target(object.get("outtarget").getAsString()));
            if (object.has("uniforms")) {
                for (JsonElement uniformElement : object.getAsJsonArray("uniforms")) {
                    JsonObject uniform = uniformElement.getAsJsonObject();
                    class_284 native_ = pass.method_1295().method_1271(uniform.get("name").getAsString());
                    if (native_ == null) {
                        throw new IOException("Uniform " + uniform.get("name") + " is not in " + pass.method_35777());
                    }
                    float[] values = new float[uniform.getAsJsonArray("values").size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
                    }
                    native_.method_1253(values);
                }
            }
            field_1497.add(pass);
        }
        method_1259(framebuffer.field_1482, framebuffer.field_1481);
    }

    private class_276 target(String name) throws IOException {
        class_276 target = name.equals("minecraft:main") ? mainTarget : field_1495.get(name);
        if (target == null) {
            throw new IOException("Unknown target " + name);
        }
        return target;
    }

    /** Resizes the chain's own targets and sets each pass's projection to the new size. */
    public void method_1259(int width, int height) {
        Matrix4f projection = new Matrix4f().setOrtho(0F, width, 0F, height, 0.1F, 1000F);
        for (class_283 pass : field_1497) {
            pass.setProjection(projection);
        }
        for (class_276 target : field_1495.values()) {
            target.method_1234(width, height, false);
        }
    }

    public void method_1258(float tickDelta) {
        for (class_283 pass : field_1497) {
            // Time gets the raw tick delta; the game's processor passes an accumulated, wrapping
            // time.
            pass.method_1293(tickDelta);
        }
    }

    @Override
    public void close() {
        field_1497.forEach(class_283::close);
        field_1495.values().forEach(class_276::method_1238);
    }
}
