package net.minecraft;

import java.io.IOException;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Stand-in for Minecraft's PostEffectPass: runs its program over a screen quad, reading the input
 * framebuffer's colour as DiffuseSampler and writing the output framebuffer.
 */
public class class_283 implements AutoCloseable {
    public final class_276 field_1536;
    public final class_276 field_1538;
    private final String name;
    private final class_280 program;
    private Matrix4f projection = new Matrix4f();

    public class_283(class_3300 manager, String name, class_276 input, class_276 output) throws IOException {
        this.name = name;
        this.field_1536 = input;
        this.field_1538 = output;
        this.program = new class_280(manager, name);
        this.program.bindSampler("DiffuseSampler", input::method_30277);
    }

    public final String method_35777() {
        return name;
    }

    public class_280 method_1295() {
        return program;
    }

    void setProjection(Matrix4f projection) {
        this.projection = projection;
    }

    public void method_1293(float tickDelta) {
        float width = field_1538.field_1482;
        float height = field_1538.field_1481;
        set("ProjMat", uniform -> uniform.method_1250(projection));
        set("InSize", uniform -> uniform.method_1255(field_1536.field_1482, field_1536.field_1481));
        set("OutSize", uniform -> uniform.method_1255(width, height));
        set("Time", uniform -> uniform.method_1251(tickDelta));
        field_1538.method_1230(false);
        field_1538.method_1235(true);
        program.method_1277();
        float[] quad = {0, 0, 500, width, 0, 500, width, height, 500, 0, 0, 500, width, height, 500, 0, height, 500};
        int vertexArray = GL30.glGenVertexArrays();
        int buffer = GL15.glGenBuffers();
        GL30.glBindVertexArray(vertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, buffer);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, quad, GL15.GL_STREAM_DRAW);
        GL20.glEnableVertexAttribArray(0);
        GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 12, 0);
        GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, 6);
        GL30.glBindVertexArray(0);
        GL15.glDeleteBuffers(buffer);
        GL30.glDeleteVertexArrays(vertexArray);
        program.method_1273();
        field_1538.method_1240();
    }

    private void set(String uniformName, java.util.function.Consumer<class_284> setter) {
        class_284 uniform = program.method_1271(uniformName);
        if (uniform != null) {
            setter.accept(uniform);
        }
    }

    @Override
    public void close() {
        program.close();
    }
}
