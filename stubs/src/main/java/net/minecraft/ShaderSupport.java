package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

/** Part of the Minecraft stand-in: reads shader JSON and GLSL, compiles and links them with GL. */
final class ShaderSupport {
    private ShaderSupport() {
    }

    static JsonObject readJson(class_5912 factory, class_2960 id) throws IOException {
        try (InputStream stream = factory.open(id)) {
            return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static int compile(class_5912 factory, class_2960 id, int type) throws IOException {
        String source;
        try (InputStream stream = factory.open(id)) {
            source = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            throw new IOException("Could not compile " + id + ": " + GL20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /** Links the stages, binding attribute i to the i-th name, and deletes the stages. */
    static int link(String name, List<String> attributes, int... shaders) throws IOException {
        int program = GL20.glCreateProgram();
        for (int shader : shaders) {
            GL20.glAttachShader(program, shader);
        }
        for (int i = 0; i < attributes.size(); i++) {
            GL20.glBindAttribLocation(program, i, attributes.get(i));
        }
        GL20.glLinkProgram(program);
        for (int shader : shaders) {
            GL20.glDeleteShader(shader);
        }
        if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == 0) {
            throw new IOException("Could not link " + name + ": " + GL20.glGetProgramInfoLog(program));
        }
        return program;
    }

    /** Makes one GlUniform for each entry of the JSON's "uniforms", set to its "values". */
    static void readUniforms(JsonObject json, class_3679 program, Map<String, class_284> uniforms) {
        if (!json.has("uniforms")) {
            return;
        }
        for (JsonElement element : json.getAsJsonArray("uniforms")) {
            JsonObject object = element.getAsJsonObject();
            String name = object.get("name").getAsString();
            int count = object.get("count").getAsInt();
            class_284 uniform = new class_284(name, class_284.typeCode(object.get("type").getAsString(), count), count, program);
            if (object.has("values")) {
                // Unlike Minecraft, a single value is not spread over all count slots, and a wrong
                // number of values is not rejected.
                int index = 0;
                for (JsonElement value : object.getAsJsonArray("values")) {
                    if (uniform.method_35663() != null) {
                        uniform.method_35663().put(index++, value.getAsInt());
                    } else {
                        uniform.method_35664().put(index++, value.getAsFloat());
                    }
                }
            }
            uniforms.put(name, uniform);
        }
    }

    /** The names of the JSON's "samplers", in order: sampler i reads texture unit i. */
    static List<String> samplers(JsonObject json) {
        if (!json.has("samplers")) {
            return List.of();
        }
        return json.getAsJsonArray("samplers").asList().stream()
            .map(element -> element.getAsJsonObject().get("name").getAsString()).toList();
    }

    /** The id of a core program's stage file: "ns:name" reads from ns, a plain name from minecraft, as in the game. */
    static class_2960 stage(String folder, String name, String extension) {
        class_2960 id = new class_2960(name);
        return new class_2960(id.method_12836(), folder + id.method_12832() + extension);
    }

    /** Uses the program, binds texture i to sampler i and uploads the uniforms. */
    static void bind(int program, List<String> samplers, IntUnaryOperator texture, Map<String, class_284> uniforms) {
        GL20.glUseProgram(program);
        for (int i = 0; i < samplers.size(); i++) {
            GL13.glActiveTexture(GL13.GL_TEXTURE0 + i);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture.applyAsInt(i));
            GL20.glUniform1i(GL20.glGetUniformLocation(program, samplers.get(i)), i);
        }
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        uniforms.values().forEach(class_284::method_1300);
    }

    /** Sets the uniform where the program has it. */
    static void setIfPresent(class_284 uniform, Consumer<class_284> setter) {
        if (uniform != null) {
            setter.accept(uniform);
        }
    }
}
