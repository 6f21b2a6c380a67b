package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's VertexFormats: the formats the library draws with. */
public final class class_290 {
    public static final class_293 field_1592 = new class_293(List.of("Position"), 3);
    public static final class_293 field_1576 = new class_293(List.of("Position", "Color"), 3, 4);
    public static final class_293 field_20887 = new class_293(List.of("Position", "Color", "UV0"), 3, 4, 2);

    private class_290() {
    }
}
