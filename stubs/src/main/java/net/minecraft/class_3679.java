package net.minecraft;

/** Stand-in for Minecraft's ShaderProgramSetupView: a linked GL program. */
public interface class_3679 {
    int method_1270();
}
