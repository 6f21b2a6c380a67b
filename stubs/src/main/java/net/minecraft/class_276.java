package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.TextureUtil;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/** Stand-in for Minecraft's Framebuffer: a GL framebuffer with a color and a depth texture. */
public abstract class class_276 {
    public int field_1482;
    public int field_1481;
    public final boolean field_1478;
    public int field_1476 = -1;
    protected int field_1475 = -1;
    protected int field_1474 = -1;
    private final float[] clearColor = {1F, 1F, 1F, 0F};

    public class_276(boolean useDepth) {
        this.field_1478 = useDepth;
    }

    public void method_1234(int width, int height, boolean getError) {
        method_1238();
        method_1231(width, height, getError);
    }

    public void method_1238() {
        method_1240();
        if (field_1474 > -1) {
            TextureUtil.releaseTextureId(field_1474);
            field_1474 = -1;
        }
        if (field_1475 > -1) {
            TextureUtil.releaseTextureId(field_1475);
            field_1475 = -1;
        }
        if (field_1476 > -1) {
            GL30.glDeleteFramebuffers(field_1476);
            field_1476 = -1;
        }
    }

    /**
     * No size check here, where the game throws IllegalArgumentException when width or height is
     * zero or above the largest supported texture size.
     */
    public void method_1231(int width, int height, boolean getError) {
        field_1482 = width;
        field_1481 = height;
        field_1476 = GL30.glGenFramebuffers();
        field_1475 = TextureUtil.generateTextureId();
        GlStateManager._bindTexture(field_1475);
        GlStateManager._texImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, null);
        // The depth texture gets no filter, wrap or compare-mode parameters here, unlike the game,
        // which sets nearest filtering, edge clamping and no compare mode on it.
        if (field_1478) {
            field_1474 = TextureUtil.generateTextureId();
            GlStateManager._bindTexture(field_1474);
            GlStateManager._texImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, width, height, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, null);
        }
        method_1232(GL11.GL_NEAREST);
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        GlStateManager._glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL11.GL_TEXTURE_2D, field_1475, 0);
        if (field_1478) {
            GlStateManager._glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_ATTACHMENT, GL11.GL_TEXTURE_2D, field_1474, 0);
        }
        method_1239();
        method_1230(getError);
    }

    public void method_1232(int filter) {
        GlStateManager._bindTexture(field_1475);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL30.GL_CLAMP_TO_EDGE);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL30.GL_CLAMP_TO_EDGE);
        GlStateManager._bindTexture(0);
    }

    public void method_1239() {
        int status = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
        if (status != GL30.GL_FRAMEBUFFER_COMPLETE) {
            throw new RuntimeException("Framebuffer is not complete: " + status);
        }
    }

    public void method_1236(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    public void method_1230(boolean getError) {
        method_1235(true);
        GlStateManager._clearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        int mask = GL11.GL_COLOR_BUFFER_BIT;
        if (field_1478) {
            GlStateManager._clearDepth(1.0);
            mask |= GL11.GL_DEPTH_BUFFER_BIT;
        }
        GlStateManager._clear(mask, getError);
        method_1240();
    }

    public void method_1235(boolean setViewport) {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        if (setViewport) {
            GL11.glViewport(0, 0, field_1482, field_1481);
        }
    }

    public void method_1240() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    public int method_30277() {
        return field_1475;
    }
}
