package net.minecraft;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;
import org.lwjgl.opengl.GL20;

/**
 * Stand-in for Minecraft's JsonEffectShaderProgram: a post-effect pass program read from
 * shaders/program/&lt;name&gt;.json, its stages from shaders/program/&lt;name&gt;.vsh and .fsh.
 */
public class class_280 implements class_3679, AutoCloseable {
    private final Map<String, class_284> field_1510 = new HashMap<>();
    private final Map<String, IntSupplier> samplerTextures = new HashMap<>();
    private final List<String> samplers;
    private final int glRef;

    public class_280(class_3300 manager, String name) throws IOException {
        class_2960 id = new class_2960("shaders/program/" + name + ".json");
        JsonObject json = ShaderSupport.readJson(manager, id);
        class_5937 vertex = method_16036(manager, class_281.class_282.field_1530, json.get("vertex").getAsString());
        class_5937 fragment = method_16036(manager, class_281.class_282.field_1531, json.get("fragment").getAsString());
        this.glRef = ShaderSupport.link(name, List.of("Position"), vertex.glRef, fragment.glRef);
        // A "blend" entry in the JSON is not read; the game's program reads it and applies that
        // blend state when enabled.
        this.samplers = ShaderSupport.samplers(json);
        ShaderSupport.readUniforms(json, this, field_1510);
    }

    public static class_5937 method_16036(class_3300 manager, class_281.class_282 type, String name) throws IOException {
        class_2960 id = new class_2960("shaders/program/" + name + type.method_1284());
        return new class_5937(ShaderSupport.compile(manager, id, type.glType));
    }

    @Override
    public int method_1270() {
        return glRef;
    }

    public class_284 method_1271(String name) {
        return field_1510.get(name);
    }

    /** The host's part: the texture a sampler reads. */
    public void bindSampler(String name, IntSupplier texture) {
        samplerTextures.put(name, texture);
    }

    public void method_1277() {
        ShaderSupport.bind(glRef, samplers, i -> {
            IntSupplier texture = samplerTextures.get(samplers.get(i));
            return texture == null ? 0 : texture.getAsInt();
        }, field_1510);
    }

    public void method_1273() {
        GL20.glUseProgram(0);
    }

    @Override
    public void close() {
        GL20.glDeleteProgram(glRef);
    }
}
