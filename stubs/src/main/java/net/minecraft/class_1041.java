package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/**
 * Stand-in for Minecraft's Window: a hidden GLFW window whose OpenGL 3.2 core context is current on
 * the creating thread. A change of framebuffer size tells the client.
 */
public class class_1041 {
    private final class_3678 eventHandler;
    private final long handle;
    private int framebufferWidth;
    private int framebufferHeight;
    private double scaleFactor = 1.0;

    public class_1041(class_3678 eventHandler, int width, int height) {
        this.eventHandler = eventHandler;
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start; is there an X server (xvfb-run)?");
        }
        GLFW.glfwDefaultWindowHints();
        // Hidden, unlike the game's window, which is shown.
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 3);
        GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 2);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
        GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("GLFW could not create an OpenGL 3.2 core window");
        }
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        // The framebuffer is taken to match the requested window size, where the game asks GLFW
        // for the framebuffer size, which can differ on high-density displays.
        framebufferWidth = width;
        framebufferHeight = height;
        GLFW.glfwSetFramebufferSizeCallback(handle, this::method_4504);
    }

    private void method_4504(long window, int width, int height) {
        if (window == handle && (width != framebufferWidth || height != framebufferHeight)) {
            framebufferWidth = width;
            framebufferHeight = height;
            eventHandler.method_15993();
        }
    }

    /** The host's part: the user resizes the window. */
    public void resize(int width, int height) {
        GLFW.glfwSetWindowSize(handle, width, height);
        GLFW.glfwPollEvents();
        method_4504(handle, width, height);
    }

    public int method_4489() {
        return framebufferWidth;
    }

    public int method_4506() {
        return framebufferHeight;
    }

    public double method_4495() {
        return scaleFactor;
    }

    public void method_15997(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public int method_4486() {
        return (int) Math.ceil(framebufferWidth / scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(framebufferHeight / scaleFactor);
    }

    public long method_4490() {
        return handle;
    }
}
