package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.opengl.GL20;

/**
 * Stand-in for Minecraft's ShaderProgram: reads shaders/core/&lt;name&gt;.json, compiles its vertex
 * and fragment GLSL, links them with the vertex format's attributes and makes one GlUniform per
 * JSON uniform. A name "ns:path" reads from the namespace ns; a stage named plainly in the JSON is
 * read from minecraft's namespace, so a mod names its own stages "modid:name".
 */
public class class_5944 implements class_3679, AutoCloseable {
    private final Map<String, class_284> field_29492 = new HashMap<>();
    private final int field_29493;
    private final List<String> samplers;

    public class_5944(class_5912 factory, String name, class_293 format) throws IOException {
        class_2960 id = new class_2960(name);
        JsonObject json = ShaderSupport.readJson(factory, new class_2960(id.method_12836(), "shaders/core/" + id.method_12832() + ".json"));
        int vertex = ShaderSupport.compile(factory, ShaderSupport.stage("shaders/core/", json.get("vertex").getAsString(), ".vsh"), GL20.GL_VERTEX_SHADER);
        int fragment = ShaderSupport.compile(factory, ShaderSupport.stage("shaders/core/", json.get("fragment").getAsString(), ".fsh"), GL20.GL_FRAGMENT_SHADER);
        this.field_29493 = ShaderSupport.link(name, format.attributeNames(), vertex, fragment);
        this.samplers = ShaderSupport.samplers(json);
        ShaderSupport.readUniforms(json, this, field_29492);
    }

    @Override
    public int method_1270() {
        return field_29493;
    }

    public class_284 method_34582(String uniformName) {
        return field_29492.get(uniformName);
    }

    /** Uses the program, binds RenderSystem's shader texture i to sampler i and uploads the uniforms. */
    public void method_34586() {
        ShaderSupport.bind(field_29493, samplers, RenderSystem::getShaderTexture, field_29492);
    }

    public void method_34585() {
        // Only clears the program; Minecraft's unbind also unbinds each sampler's texture unit.
        GL20.glUseProgram(0);
    }

    @Override
    public void close() {
        GL20.glDeleteProgram(field_29493);
    }
}
