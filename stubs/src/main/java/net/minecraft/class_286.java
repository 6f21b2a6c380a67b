package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Stand-in for Minecraft's BufferRenderer: draws built vertices with RenderSystem's shader into the
 * bound framebuffer, through one vertex array and one buffer.
 */
public final class class_286 {
    private static int vertexArray = -1;
    private static int vertexBuffer;

    private class_286() {
    }

    /** Sets ModelViewMat, ProjMat and ColorModulator from RenderSystem, then draws. */
    public static void method_43433(class_287.class_7433 built) {
        class_5944 shader = RenderSystem.getShader();
        // Only these three uniforms are set; the game's global-program draw also fills fog,
        // texture-matrix, screen-size and other standard uniforms and binds the shader's sampler
        // textures.
        ShaderSupport.setIfPresent(shader.method_34582("ModelViewMat"), uniform -> uniform.method_1250(RenderSystem.getModelViewMatrix()));
        ShaderSupport.setIfPresent(shader.method_34582("ProjMat"), uniform -> uniform.method_1250(RenderSystem.getProjectionMatrix()));
        float[] color = RenderSystem.getShaderColor();
        ShaderSupport.setIfPresent(shader.method_34582("ColorModulator"), uniform -> uniform.method_35657(color[0], color[1], color[2], color[3]));
        shader.method_34586();
        draw(built);
        shader.method_34585();
    }

    /** Draws the vertices with the program in use. */
    static void draw(class_287.class_7433 built) {
        if (built.vertexCount == 0) {
            return;
        }
        int[] components = built.format.components();
        int floatsPerVertex = 0;
        for (int component : components) {
            floatsPerVertex += component;
        }
        float[] vertices = built.vertices;
        int count = built.vertexCount;
        int mode = built.drawMode.glMode;
        // Quads are copied out as two triangles each; the game draws them through a shared index
        // buffer instead.
        if (built.drawMode == class_293.class_5596.field_27382) {
            vertices = quadsToTriangles(vertices, count, floatsPerVertex);
            count = count / 4 * 6;
            mode = GL11.GL_TRIANGLES;
        }
        if (vertexArray < 0) {
            vertexArray = GL30.glGenVertexArrays();
            vertexBuffer = GL15.glGenBuffers();
        }
        GL30.glBindVertexArray(vertexArray);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vertexBuffer);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertices, GL15.GL_STREAM_DRAW);
        int offset = 0;
        for (int i = 0; i < components.length; i++) {
            GL20.glEnableVertexAttribArray(i);
            GL20.glVertexAttribPointer(i, components[i], GL11.GL_FLOAT, false, floatsPerVertex * 4, offset * 4L);
            offset += components[i];
        }
        GL11.glDrawArrays(mode, 0, count);
        for (int i = 0; i < components.length; i++) {
            GL20.glDisableVertexAttribArray(i);
        }
        GL30.glBindVertexArray(0);
    }

    private static float[] quadsToTriangles(float[] vertices, int count, int stride) {
        float[] result = new float[count / 4 * 6 * stride];
        int[] order = {0, 1, 2, 2, 3, 0};
        int out = 0;
        for (int quad = 0; quad < count / 4; quad++) {
            for (int corner : order) {
                System.arraycopy(vertices, (quad * 4 + corner) * stride, result, out, stride);
                out += stride;
            }
        }
        return result;
    }
}
