package net.minecraft;

/** Stand-in for Minecraft's AbstractTexture: one GL texture name. */
public class class_1044 {
    protected int glId;

    public class_1044(int glId) {
        this.glId = glId;
    }

    /**
     * Minecraft creates the texture name here when glId is -1; this stub does not.
     */
    public int method_4624() {
        return glId;
    }
}
