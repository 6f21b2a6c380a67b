package net.minecraft;

/** Stand-in for Minecraft's WindowEventHandler. */
public interface class_3678 {
    void method_15993();
}
