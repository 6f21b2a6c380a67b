package net.minecraft;

import org.lwjgl.opengl.GL20;

/** Stand-in for Minecraft's ShaderStage: one compiled GL shader. */
public class class_281 {
    final int glRef;

    class_281(int glRef) {
        this.glRef = glRef;
    }

    /** Stand-in for ShaderStage.Type. */
    public enum class_282 {
        /**
         * Unlike the game's Type, keeps no map of loaded stages.
         */
        field_1530(".vsh", GL20.GL_VERTEX_SHADER),
        field_1531(".fsh", GL20.GL_FRAGMENT_SHADER);

        private final String extension;
        final int glType;

        class_282(String extension, int glType) {
            this.extension = extension;
            this.glType = glType;
        }

        public String method_1284() {
            return extension;
        }
    }
}
