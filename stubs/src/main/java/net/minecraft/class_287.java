package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for Minecraft's BufferBuilder: collects vertices as floats in the order the format names
 * its attributes; colors are stored as 0..1 floats.
 */
public class class_287 {
    private float[] data = new float[4096];
    private int size;
    private int vertexCount;
    private class_293 format;
    private class_293.class_5596 drawMode;

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        this.drawMode = drawMode;
        this.format = format;
        this.size = 0;
        this.vertexCount = 0;
    }

    private void put(float... values) {
        if (size + values.length > data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        System.arraycopy(values, 0, data, size, values.length);
        size += values.length;
    }

    public void method_22912(float x, float y, float z) {
        put(x, y, z);
    }

    public void method_1336(int red, int green, int blue, int alpha) {
        put(red / 255F, green / 255F, blue / 255F, alpha / 255F);
    }

    public void method_22913(float u, float v) {
        put(u, v);
    }

    /**
     * Only counts the vertex; the game's builder checks that every attribute of the format was
     * given, and this stub never checks the floats against the format.
     */
    public void method_1344() {
        vertexCount++;
    }

    public class_7433 method_1326() {
        return new class_7433(Arrays.copyOf(data, size), vertexCount, format, drawMode);
    }

    /** Stand-in for BufferBuilder.BuiltBuffer: the vertices of one begin/end. */
    public class class_7433 {
        final float[] vertices;
        final int vertexCount;
        final class_293 format;
        final class_293.class_5596 drawMode;

        class_7433(float[] vertices, int vertexCount, class_293 format, class_293.class_5596 drawMode) {
            this.vertices = vertices;
            this.vertexCount = vertexCount;
            this.format = format;
            this.drawMode = drawMode;
        }
    }
}
