/*
 * Checks that the library follows the client's lifecycle. The client's first reload has ended by
 * the time the client exists. Registrations made later compile on the next reload, and a window
 * resize resizes the effect's swap target without a reload. Stopping the client clears the natives
 * of the program and of the effect.
 */
package net.wellarel.fork.render

import net.minecraft.class_290
import net.minecraft.class_2960
import net.wellarel.fork.render.internal.shader.ReloadState
import net.wellarel.fork.render.shader.ShaderManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun entrypointHooksTheLibraryIntoTheClient() {
        Host.client
        // The first reload has run, and it ended.
        assertFalse(ReloadState.isReloading)
        val program = ShaderManager.registerCoreProgram(class_2960("forktest", "uniforms"), class_290.field_1592)
        val effect = ShaderManager.registerPostEffect(class_2960("forktest", "invert"))
        assertNull(program.native)
        Host.client.method_1521().join()
        assertNotNull(program.native)
        // The swap target starts at the window width of 200.
        assertEquals(Host.WIDTH, effect.secondaryTargets.getValue("swap").field_1482)

        Host.client.method_22683().resize(300, 150)
        assertEquals(300, effect.secondaryTargets.getValue("swap").field_1482)
        assertEquals(150, effect.secondaryTargets.getValue("swap").field_1481)

        Host.client.stop()
        assertNull(program.native)
        assertNull(effect.native)
    }
}
