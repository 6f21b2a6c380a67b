/*
 * Tests how ShaderManager loads shaders and how their state reaches GL. Each test registers core
 * programs, post effects or uniform buffers while the client is running, then waits on the
 * client's reload, since nothing is compiled or linked until a reload ends. Native programs are
 * then bound, and uniform values, framebuffer pixels and buffer contents are read straight from
 * OpenGL, so the checks do not rely on the wrappers under test.
 */
package net.wellarel.fork.render

import java.io.FileNotFoundException
import net.minecraft.class_290
import net.minecraft.class_2960
import net.wellarel.fork.render.shader.ShaderManager
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.render.shader.core.uniform.UniformBuffer
import net.wellarel.fork.render.screen.draw.Drawer
import net.wellarel.fork.util.common.Color
import org.joml.Matrix4f
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL15
import org.lwjgl.opengl.GL20
import org.lwjgl.opengl.GL30
import org.lwjgl.opengl.GL31

class ShaderTest {
    /**
     * Filled by the callback passed in register, one (id, throwable) pair each time a program
     * finishes loading, with null on success. JUnit makes a new instance for each test, so every
     * test starts with an empty list.
     */
    private val completed = mutableListOf<Pair<class_2960, Throwable?>>()

    /**
     * Every program uses the forktest namespace and the vertex format class_290.field_1592. The
     * returned program has no native until a reload has run.
     */
    private fun register(path: String): CoreProgram = ShaderManager.registerCoreProgram(
        class_2960("forktest", path), class_290.field_1592
    ) { program, throwable -> completed += program.id to throwable }

    /**
     * Blocks on join() until the reload ends, so registered programs are compiled and their
     * callbacks have fired by the time this returns.
     */
    private fun reload() = Host.client.method_1521().join()

    /**
     * Reads the uniform back from GL rather than from the wrapper. A location such as IA[5] starts
     * at that element, so a count of 1 reads only that element.
     */
    private fun glInts(program: Int, name: String, count: Int) =
        IntArray(count).also { GL20.glGetUniformiv(program, GL20.glGetUniformLocation(program, name), it) }

    /**
     * Matrices come back in column-major order: a mat3 gives 9 floats and a mat4 gives 16.
     */
    private fun glFloats(program: Int, name: String, count: Int) =
        FloatArray(count).also { GL20.glGetUniformfv(program, GL20.glGetUniformLocation(program, name), it) }

    @Test
    fun coreProgramsCompileAtReloadWithUniformsWrappedByType() {
        // Reading the lazy client builds it on first use. Registration and GL calls below need
        // that client to exist.
        Host.client
        val program = register("uniforms")
        // Registering alone compiles nothing, so the native is still null here.
        assertNull(program.native)
        reload()
        val native = program.native!!
        // Exactly one completion, for this id, with no error.
        assertEquals(listOf(class_2960("forktest", "uniforms") to null), completed)

        program.getUniform1i("I1")!!.set(1)
        program.getUniform2i("I2")!!.set(1, 2)
        program.getUniform3i("I3")!!.set(1, 2, 3)
        program.getUniform4i("I4")!!.set(1, 2, 3, 4)
        program.getUniformIntArray("IA")!!.set(1, 2, 3, 4, 5, 6)
        program.getUniform1f("F1")!!.set(0.5F)
        program.getUniform2f("F2")!!.set(0F, 1.5F)
        program.getUniform3f("F3")!!.set(0F, 0F, 2.5F)
        program.getUniform4f("F4")!!.set(0F, 0F, 0F, 3.5F)
        program.getUniformFloatArray("FA")!!.set(1F, 2F, 3F, 4F, 5F, 6F, 7F, 8F)
        program.getUniformMat2f("M2")!!.set(org.joml.Matrix2f(1F, 2F, 3F, 4F))
        program.getUniformMat3f("M3")!!.set(org.joml.Matrix3f().m20(7F))
        program.getUniformMat4f("M4")!!.set(Matrix4f().translation(9F, 0F, 0F))
        // count is the array's length: 6 for IA and 8 for FA, the same number of values that were
        // set above.
        assertEquals(6, program.getUniformIntArray("IA")!!.count)
        assertEquals(8, program.getUniformFloatArray("FA")!!.count)
        // A getter of another type gives null.
        assertNull(program.getUniform1f("I1"))
        assertNull(program.getUniformMat4f("M3"))

        // The values set above reach GL only when the native is bound, so it must be bound before
        // they are read back.
        native.method_34586()
        val id = native.method_1270()
        // Each check reads the last component. I2[1] is 2, and IA[5], the sixth value set, is 6.
        assertEquals(listOf(1, 2, 3, 4, 6), listOf(glInts(id, "I1", 1)[0], glInts(id, "I2", 2)[1], glInts(id, "I3", 3)[2], glInts(id, "I4", 4)[3], glInts(id, "IA[5]", 1)[0]))
        assertEquals(listOf(0.5F, 1.5F, 2.5F, 3.5F, 8F), listOf(glFloats(id, "F1", 1)[0], glFloats(id, "F2", 2)[1], glFloats(id, "F3", 3)[2], glFloats(id, "F4", 4)[3], glFloats(id, "FA[7]", 1)[0]))
        assertArrayEquals(floatArrayOf(1F, 2F, 3F, 4F), glFloats(id, "M2", 4))
        // In column-major order, index 6 of a mat3 is column 2, row 0, which is m20 = 7.
        assertEquals(7F, glFloats(id, "M3", 9)[6])
        // Index 12 of a mat4 is m30, which holds the x translation of 9.
        assertEquals(9F, glFloats(id, "M4", 16)[12])

        // Too few values leave the contents; enough are written and uploaded at the next bind.
        program.getUniformIntArray("IA")!!.set(9)
        // One value is fewer than IA's 6, so the stored first element stays 1 instead of becoming
        // 9.
        assertEquals(1, native.method_34582("IA")!!.method_35663().get(0))
        program.getUniformIntArray("IA")!!.set(9, 9, 9, 9, 9, 10)
        native.method_34586()
        // Six values match the count, so after the bind element 5 reads 10.
        assertEquals(10, glInts(id, "IA[5]", 1)[0])
        // Values past the count are dropped, not a failure.
        program.getUniformIntArray("IA")!!.set(9, 9, 9, 9, 9, 11, 12)
        native.method_34586()
        // Only the first six values are kept: element 5 takes 11 and the 12 is dropped.
        assertEquals(11, glInts(id, "IA[5]", 1)[0])
    }

    @Test
    fun aProgramThatFailsToLoadReachesOnComplete() {
        Host.client
        // Loading fails for this id, and the FileNotFoundException below shows that no resource
        // was found.
        val missing = register("missing")
        reload()
        assertNull(missing.native)
        // single() also proves that onComplete ran exactly once, and that it received the load
        // failure.
        assertInstanceOf(FileNotFoundException::class.java, completed.single().second)
        // A program that failed to load exposes no uniforms.
        assertTrue(missing.uniforms.isEmpty())
    }

    @Test
    fun postEffectsLoadPassesFromAnotherNamespaceAndApply() {
        Host.client
        val effect = ShaderManager.registerPostEffect(class_2960("forktest", "invert"))
        // Applying before any reload has built a native must not throw.
        effect.apply(0F)
        assertNull(effect.native)
        reload()

        // The effect is registered under forktest, but its pass is keyed by a mymod id.
        val pass = effect.passes.getValue(class_2960("mymod", "invert"))
        assertNotNull(pass.getUniform1f("Amount"))
        val swap = effect.secondaryTargets.getValue("swap")

        Host.clear()
        // Draws an opaque red 50 x 50 square at the top-left of the cleared main framebuffer.
        Drawer.fillRect(net.minecraft.class_4587(), Color(1F, 0F, 0F, 1F), 0F, 0F, 50F, 50F)
        GL11.glDisable(GL11.GL_BLEND)
        effect.apply(0F)
        // Blend was disabled just before, yet after apply both blend and depth test are enabled.
        assertTrue(GL11.glIsEnabled(GL11.GL_BLEND) && GL11.glIsEnabled(GL11.GL_DEPTH_TEST))
        // After apply, the main framebuffer's field_1476 is bound as the framebuffer again, not
        // the swap target.
        assertEquals(Host.client.method_1522().field_1476, GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING))
        swap.method_1235(false)
        val pixels = IntArray(2)
        // GL rows count up from the bottom, so row HEIGHT - 11 = 89 is GUI row 10, inside the
        // square. Each int holds the R, G, B and A bytes in memory order, and the expected values
        // read that as 0xAABBGGRR. So 0xFFFFFF00 is R 0, G 255, B 255, A 255, which is opaque
        // cyan.
        GL11.glReadPixels(10, Host.HEIGHT - 11, 2, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels)
        assertEquals(0xFFFFFF00.toInt(), pixels[0], "red inverted to cyan")
        // GL row 10 is GUI row 89, below the square. The pixel was cleared to transparent black
        // and comes out as opaque white, with every bit set, which is -1.
        GL11.glReadPixels(100, 10, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels)
        assertEquals(-1, pixels[0], "black inverted to white")

        // With Amount 0 the pass keeps its input, so red reads as 0xFF0000FF, with R 255 in the
        // low byte.
        pass.getUniform1f("Amount")!!.set(0F)
        effect.apply(0F)
        swap.method_1235(false)
        GL11.glReadPixels(10, Host.HEIGHT - 11, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels)
        assertEquals(0xFF0000FF.toInt(), pixels[0], "red kept")
    }

    @Test
    fun uniformBuffersLinkAtReloadAndHoldWhatIsSet() {
        Host.client
        val program = register("block")
        val missing = register("missing")
        val linked = mutableListOf<Pair<CoreProgram, Throwable?>>()
        val buffers = mutableListOf<UniformBuffer>()
        // Allocates a 32-byte buffer for the block named Data. The first callback gets each link's
        // result, and the second gets the buffer each time a reload allocates it.
        val buffer = ShaderManager.allocateUniformBuffer("Data", 32L, { p, t -> linked += p to t }, { buffers += it })
        // Links are only queued here and run at the reload, in the order they were added.
        buffer.link(program, 3)
        buffer.link(program, 4)
        buffer.link(missing, 5)
        reload()

        assertEquals(listOf(program, program, missing), linked.map { it.first })
        assertNull(linked[0].second)
        // Linking the same program again at binding 4 fails, and the check below shows its block
        // keeps binding 3.
        assertInstanceOf(IllegalArgumentException::class.java, linked[1].second)
        // The missing program has no native, so its link fails with IllegalStateException.
        assertInstanceOf(IllegalStateException::class.java, linked[2].second)
        assertEquals(listOf(buffer), buffers)

        val id = program.native!!.method_1270()
        val block = GL31.glGetUniformBlockIndex(id, "Data")
        assertEquals(3, GL31.glGetActiveUniformBlocki(id, block, GL31.GL_UNIFORM_BLOCK_BINDING))
        // Binding point 3 holds a real buffer name, which is never 0.
        val bufferId = GL30.glGetIntegeri(GL31.GL_UNIFORM_BUFFER_BINDING, 3)
        assertTrue(bufferId > 0)

        buffer.bind()
        // bind() also puts the buffer on the generic uniform-buffer target, which
        // glGetBufferSubData below reads from.
        assertEquals(bufferId, GL11.glGetInteger(GL31.GL_UNIFORM_BUFFER_BINDING))
        // The layout used here is 4 floats in bytes 0 to 15 and 3 ints in bytes 16 to 27, which
        // fits inside the 32 bytes.
        buffer.set(0L, 0.25F, 0.5F, 0.75F, 1F)
        buffer.set(16L, 1, 0, 1)
        val floats = FloatArray(4)
        GL15.glGetBufferSubData(GL31.GL_UNIFORM_BUFFER, 0L, floats)
        val ints = IntArray(3)
        GL15.glGetBufferSubData(GL31.GL_UNIFORM_BUFFER, 16L, ints)
        assertArrayEquals(floatArrayOf(0.25F, 0.5F, 0.75F, 1F), floats)
        assertArrayEquals(intArrayOf(1, 0, 1), ints)
        buffer.unbind()
        assertEquals(0, GL11.glGetInteger(GL31.GL_UNIFORM_BUFFER_BINDING))

        reload()
        // The second reload passes the buffer to the allocation callback again, so it now holds
        // two entries.
        assertEquals(2, buffers.size)
        buffer.dispose()
        // dispose deletes the GL buffer, so the name is no longer a buffer.
        assertTrue(!GL15.glIsBuffer(bufferId))
    }
}
