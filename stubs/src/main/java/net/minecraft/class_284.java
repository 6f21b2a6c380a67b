package net.minecraft;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import org.joml.Matrix4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

/**
 * Stand-in for Minecraft's GlUniform: keeps its values in an int or float buffer and uploads them
 * to its program when that program is bound. Type codes: int with 1..4 components 0..3, float with
 * 1..4 components 4..7, matrix2x2 8, matrix3x3 9, matrix4x4 10, int array -1, float array 11.
 */
public class class_284 {
    private final String name;
    private final int dataType;
    private final int count;
    private final class_3679 program;
    private final IntBuffer intData;
    private final FloatBuffer floatData;
    private boolean dirty = true;

    /**
     * Has no close; the game's uniform is AutoCloseable and frees its buffers there.
     */
    public class_284(String name, int dataType, int count, class_3679 program) {
        this.name = name;
        this.dataType = dataType;
        this.count = count;
        this.program = program;
        this.intData = dataType <= 3 ? BufferUtils.createIntBuffer(count) : null;
        this.floatData = dataType > 3 ? BufferUtils.createFloatBuffer(count) : null;
    }

    /** The code for a JSON uniform's type and count. */
    static int typeCode(String type, int count) {
        return switch (type) {
            case "int" -> count <= 4 ? count - 1 : -1;
            case "float" -> count <= 4 ? count + 3 : 11;
            case "matrix2x2" -> 8;
            case "matrix3x3" -> 9;
            case "matrix4x4" -> 10;
            // An unknown type throws here; the game's type lookup gives -1 for it.
            default -> throw new IllegalArgumentException("Unknown uniform type " + type);
        };
    }

    private void method_1302() {
        dirty = true;
    }

    private void floats(float... values) {
        floatData.position(0);
        floatData.put(values);
        floatData.position(0);
        method_1302();
    }

    private void ints(int... values) {
        intData.position(0);
        intData.put(values);
        intData.position(0);
        method_1302();
    }

    public final void method_1251(float value) {
        floats(value);
    }

    public final void method_1255(float x, float y) {
        floats(x, y);
    }

    public final void method_1249(float x, float y, float z) {
        floats(x, y, z);
    }

    public final void method_35657(float x, float y, float z, float w) {
        floats(x, y, z, w);
    }

    public final void method_35649(int value) {
        ints(value);
    }

    public final void method_35650(int x, int y) {
        ints(x, y);
    }

    public final void method_35651(int x, int y, int z) {
        ints(x, y, z);
    }

    public final void method_35656(int x, int y, int z, int w) {
        ints(x, y, z, w);
    }

    public final void method_35646(float a00, float a01, float a02, float a10, float a11, float a12,
                                   float a20, float a21, float a22) {
        floats(a00, a01, a02, a10, a11, a12, a20, a21, a22);
    }

    public final void method_35648(float a00, float a01, float a02, float a03, float a10, float a11, float a12,
                                   float a13, float a20, float a21, float a22, float a23, float a30, float a31,
                                   float a32, float a33) {
        floats(a00, a01, a02, a03, a10, a11, a12, a13, a20, a21, a22, a23, a30, a31, a32, a33);
    }

    public final void method_1253(float[] values) {
        floats(values);
    }

    public final void method_1250(Matrix4f matrix) {
        matrix.get(0, floatData);
        method_1302();
    }

    public int method_35661() {
        return count;
    }

    public int method_35662() {
        return dataType;
    }

    public IntBuffer method_35663() {
        return intData;
    }

    public FloatBuffer method_35664() {
        return floatData;
    }

    public void method_1300() {
        if (!dirty) {
            return;
        }
        dirty = false;
        // The location is looked up on every upload; the game's uniform keeps one that its program
        // sets once.
        int location = GL20.glGetUniformLocation(program.method_1270(), name);
        IntBuffer ints = intData == null ? null : intData.duplicate().clear();
        FloatBuffer floats = floatData == null ? null : floatData.duplicate().clear();
        switch (dataType) {
            case -1, 0 -> GL20.glUniform1iv(location, ints);
            case 1 -> GL20.glUniform2iv(location, ints);
            case 2 -> GL20.glUniform3iv(location, ints);
            case 3 -> GL20.glUniform4iv(location, ints);
            case 4 -> GL20.glUniform1fv(location, floats);
            case 5 -> GL20.glUniform2fv(location, floats);
            case 6 -> GL20.glUniform3fv(location, floats);
            case 7 -> GL20.glUniform4fv(location, floats);
            case 8 -> GL20.glUniformMatrix2fv(location, false, floats);
            case 9 -> GL20.glUniformMatrix3fv(location, false, floats);
            case 10 -> GL20.glUniformMatrix4fv(location, false, floats);
            default -> GL20.glUniform1fv(location, floats);
        }
    }
}
