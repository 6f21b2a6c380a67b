package net.minecraft;

import java.util.concurrent.CompletableFuture;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.stub.FabricMods;
import com.mojang.blaze3d.systems.RenderSystem;
import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

/**
 * Stand-in for Minecraft's MinecraftClient, one instance: a window with its GL context, the main
 * framebuffer (bound for drawing), text renderer, texture manager and a class-path resource
 * manager. Creating it runs every mod's client entrypoint, then a first resource reload. Back-face
 * culling is on from the start, as the game draws its screens.
 */
public class class_310 implements class_3678 {
    public static final boolean field_1703 = System.getProperty("os.name").startsWith("Mac");
    private static class_310 instance;
    public final class_327 field_1772;
    private final class_1041 window;
    private final class_3300 resourceManager = class_3300.classPath();
    private final class_276 framebuffer;
    private final class_1060 textureManager;

    /** The host's part: starts the client with a window of the given size. */
    public class_310(int width, int height) {
        instance = this;
        window = new class_1041(this, width, height);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_CULL_FACE);
        framebuffer = new class_6367(width, height, true, field_1703);
        framebuffer.method_1235(true);
        textureManager = new class_1060(resourceManager);
        field_1772 = new class_327(resourceManager);
        class_757.loadPrograms(resourceManager);
        applyGuiProjection();
        for (ClientModInitializer initializer : FabricMods.entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        method_1521().join();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /** Runs every registered client reload listener; the future fails with the first exception. */
    public CompletableFuture<Void> method_1521() {
        try {
            for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).listeners()) {
                // Listeners that are not a class_4013 are skipped here; Minecraft runs every
                // registered listener.
                if (listener instanceof class_4013 reloader) {
                    reloader.method_14491(resourceManager);
                }
            }
            return CompletableFuture.completedFuture(null);
        } catch (Throwable throwable) {
            return CompletableFuture.failedFuture(throwable);
        }
    }

    @Override
    public void method_15993() {
        framebuffer.method_1234(window.method_4489(), window.method_4506(), field_1703);
        framebuffer.method_1235(true);
        applyGuiProjection();
    }

    /** GUI units: the framebuffer divided by the scale factor, origin at the top left. */
    private void applyGuiProjection() {
        RenderSystem.setProjectionMatrix(new Matrix4f().setOrtho(0F, window.method_4486(), window.method_4502(), 0F, -1000F, 1000F));
    }

    /** The host's part: the player quits; mods hear CLIENT_STOPPING, then the window closes. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
        framebuffer.method_1238();
        GLFW.glfwDestroyWindow(window.method_4490());
        instance = null;
    }
}
