/*
 * Sends every call straight to the matching OpenGL function and keeps no cached state. The public
 * GlStateManager tracks blend, scissor, color logic, depth and bound-texture state and skips GL
 * calls that would not change it, but here each call reaches GL even when the state is already
 * set.
 */
package com.mojang.blaze3d.platform;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

/** Stand-in for Blaze3D's GlStateManager: each call goes straight to OpenGL. */
public final class GlStateManager {
    private GlStateManager() {
    }

    public static void _clear(int mask, boolean getError) {
        GL11.glClear(mask);
        if (getError) {
            GL11.glGetError();
        }
    }

    public static int _glGenBuffers() {
        return GL15.glGenBuffers();
    }

    public static void _glBindBuffer(int target, int buffer) {
        GL15.glBindBuffer(target, buffer);
    }

    public static void _glBufferData(int target, ByteBuffer data, int usage) {
        GL15.glBufferData(target, data, usage);
    }

    public static void _glBufferData(int target, long size, int usage) {
        GL15.glBufferData(target, size, usage);
    }

    public static void _glDeleteBuffers(int buffer) {
        GL15.glDeleteBuffers(buffer);
    }

    public static void _clearColor(float red, float green, float blue, float alpha) {
        GL11.glClearColor(red, green, blue, alpha);
    }

    public static void _clearDepth(double depth) {
        GL11.glClearDepth(depth);
    }

    public static void _clearStencil(int stencil) {
        GL11.glClearStencil(stencil);
    }

    public static void _colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        GL11.glColorMask(red, green, blue, alpha);
    }

    public static void _depthMask(boolean mask) {
        GL11.glDepthMask(mask);
    }

    public static void _stencilMask(int mask) {
        GL11.glStencilMask(mask);
    }

    public static void _stencilFunc(int func, int ref, int mask) {
        GL11.glStencilFunc(func, ref, mask);
    }

    public static void _stencilOp(int fail, int depthFail, int pass) {
        GL11.glStencilOp(fail, depthFail, pass);
    }

    public static void _enableColorLogicOp() {
        GL11.glEnable(GL11.GL_COLOR_LOGIC_OP);
    }

    public static void _disableColorLogicOp() {
        GL11.glDisable(GL11.GL_COLOR_LOGIC_OP);
    }

    public static void _logicOp(int op) {
        GL11.glLogicOp(op);
    }

    public static void _enableBlend() {
        GL11.glEnable(GL11.GL_BLEND);
    }

    public static void _disableBlend() {
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void _blendFunc(int src, int dst) {
        GL11.glBlendFunc(src, dst);
    }

    public static void _blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
    }

    public static void _enableScissorTest() {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
    }

    public static void _disableScissorTest() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    public static void _scissorBox(int x, int y, int width, int height) {
        GL11.glScissor(x, y, width, height);
    }

    public static void _bindTexture(int texture) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    public static void _texParameter(int target, int name, int value) {
        GL11.glTexParameteri(target, name, value);
    }

    public static void _texImage2D(int target, int level, int internalFormat, int width, int height, int border,
                                   int format, int type, IntBuffer pixels) {
        GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
    }

    public static void _glFramebufferTexture2D(int target, int attachment, int texTarget, int texture, int level) {
        GL30.glFramebufferTexture2D(target, attachment, texTarget, texture, level);
    }
}
