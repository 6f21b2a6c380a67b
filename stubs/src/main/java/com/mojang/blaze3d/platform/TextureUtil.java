package com.mojang.blaze3d.platform;

import org.lwjgl.opengl.GL11;

/** Stand-in for Blaze3D's TextureUtil: texture names from OpenGL. */
public final class TextureUtil {
    private TextureUtil() {
    }

    public static int generateTextureId() {
        return GL11.glGenTextures();
    }

    public static void releaseTextureId(int id) {
        GL11.glDeleteTextures(id);
    }
}
