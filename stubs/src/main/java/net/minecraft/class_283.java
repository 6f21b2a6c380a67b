package net.minecraft;

import java.io.IOException;
import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's PostEffectPass: runs its program over a screen quad, reading the input
 * framebuffer's color as DiffuseSampler and writing the output framebuffer.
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
        // Only DiffuseSampler is bound; the game's pass also binds its auxiliary targets.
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
        ShaderSupport.setIfPresent(program.method_1271("ProjMat"), uniform -> uniform.method_1250(projection));
        ShaderSupport.setIfPresent(program.method_1271("InSize"), uniform -> uniform.method_1255(field_1536.field_1482, field_1536.field_1481));
        ShaderSupport.setIfPresent(program.method_1271("OutSize"), uniform -> uniform.method_1255(width, height));
        // ScreenSize is never set here; the game's pass sets it from the window size.
        ShaderSupport.setIfPresent(program.method_1271("Time"), uniform -> uniform.method_1251(tickDelta));
        field_1538.method_1230(false);
        field_1538.method_1235(true);
        program.method_1277();
        class_287 buffer = class_289.method_1348().method_1349();
        buffer.method_1328(class_293.class_5596.field_27382, class_290.field_1592);
        float[][] corners = {{0, 0}, {width, 0}, {width, height}, {0, height}};
        for (float[] corner : corners) {
            buffer.method_22912(corner[0], corner[1], 500);
            buffer.method_1344();
        }
        class_286.draw(buffer.method_1326());
        program.method_1273();
        field_1538.method_1240();
    }

    @Override
    public void close() {
        program.close();
    }
}
