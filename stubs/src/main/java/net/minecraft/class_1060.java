package net.minecraft;

import com.mojang.blaze3d.platform.TextureUtil;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.imageio.ImageIO;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Stand-in for Minecraft's TextureManager: gives each identifier a GL texture, read with ImageIO
 * from the PNG at assets/&lt;namespace&gt;/&lt;path&gt; where there is one, else left empty.
 */
public class class_1060 {
    private final class_3300 manager;
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1060(class_3300 manager) {
        this.manager = manager;
    }

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }

    public class_1044 method_4619(class_2960 id) {
        return textures.computeIfAbsent(id, this::load);
    }

    private class_1044 load(class_2960 id) {
        int glId = TextureUtil.generateTextureId();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // Edges clamp here, where the game's resource textures repeat unless their metadata asks
        // for clamping.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        Optional<class_3298> resource = manager.method_14486(id);
        if (resource.isPresent()) {
            try (InputStream stream = resource.get().method_14482()) {
                BufferedImage image = ImageIO.read(stream);
                int width = image.getWidth();
                int height = image.getHeight();
                var pixels = BufferUtils.createIntBuffer(width * height);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int argb = image.getRGB(x, y);
                        // ABGR in an int is RGBA in little-endian bytes.
                        pixels.put((argb & 0xFF00FF00) | (argb >> 16 & 0xFF) | (argb & 0xFF) << 16);
                    }
                }
                pixels.flip();
                GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            } catch (IOException e) {
                // A read failure throws here, where the game logs it and falls back to its
                // missing-texture image.
                throw new IllegalStateException("Could not read texture " + id, e);
            }
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        return new class_1044(glId);
    }
}
