package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's VertexFormat: named float attributes with their component counts. */
public class class_293 {
    private final List<String> names;
    private final int[] components;

    class_293(List<String> names, int... components) {
        this.names = names;
        this.components = components;
    }

    public List<String> attributeNames() {
        return names;
    }

    int[] components() {
        return components;
    }

    /** Stand-in for VertexFormat.DrawMode, with its GL primitive; quads are drawn as two triangles. */
    public enum class_5596 {
        field_27379(4), field_27382(7);

        final int glMode;

        class_5596(int glMode) {
            this.glMode = glMode;
        }
    }
}
