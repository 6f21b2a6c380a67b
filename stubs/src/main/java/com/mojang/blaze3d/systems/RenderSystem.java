/*
 * Applies each setter at once, on the calling thread. The public RenderSystem instead queues
 * setShader, setShaderColor and similar calls made off the render thread, and runs them later on
 * that thread.
 */
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Blaze3D's RenderSystem: holds the render state that drawing reads (shader, shader
 * color and textures, model-view stack and matrix, projection) and forwards the rest to GL.
 */
public final class RenderSystem {
    private static class_5944 shader;
    private static final float[] shaderColor = {1F, 1F, 1F, 1F};
    private static final int[] shaderTextures = new int[12];
    private static final class_4587 modelViewStack = new class_4587();
    private static final Matrix4f modelViewMatrix = new Matrix4f();
    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static final Matrix4f textureMatrix = new Matrix4f();

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> supplier) {
        shader = supplier.get();
    }

    public static class_5944 getShader() {
        return shader;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static int getShaderTexture(int index) {
        return shaderTextures[index];
    }

    public static void setShaderTexture(int index, class_2960 id) {
        shaderTextures[index] = class_310.method_1551().method_1531().method_4619(id).method_4624();
    }

    public static void setShaderTexture(int index, int glId) {
        shaderTextures[index] = glId;
    }

    public static Matrix4f getModelViewMatrix() {
        return modelViewMatrix;
    }

    public static class_4587 getModelViewStack() {
        return modelViewStack;
    }

    public static void applyModelViewMatrix() {
        modelViewMatrix.set(modelViewStack.method_23760().method_23761());
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static void setProjectionMatrix(Matrix4f matrix) {
        projectionMatrix.set(matrix);
    }

    public static void enableBlend() {
        GlStateManager._enableBlend();
    }

    public static void disableBlend() {
        GlStateManager._disableBlend();
    }

    public static void defaultBlendFunc() {
        GlStateManager._blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
    }

    public static void enableDepthTest() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void disableDepthTest() {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    public static void resetTextureMatrix() {
        textureMatrix.identity();
    }
}
