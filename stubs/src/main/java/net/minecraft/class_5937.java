package net.minecraft;

/** Stand-in for Minecraft's EffectShaderStage: a stage of a post-effect program. */
public class class_5937 extends class_281 {
    class_5937(int glRef) {
        super(glRef);
    }
}
