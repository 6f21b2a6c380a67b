package net.wellarel.fork.render

import net.minecraft.class_290
import net.minecraft.class_2960
import net.wellarel.fork.render.internal.shader.ReloadState
import net.wellarel.fork.render.shader.ShaderManager
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun entrypointHooksTheLibraryIntoTheClient() {
        Host.client
        assertFalse(ReloadState.isReloading)
        val program = ShaderManager.registerCoreProgram(class_2960("forktest", "plain"), class_290.field_1576)
        assertNull(program.native)
        Host.client.method_1521().join()
        assertNotNull(program.native)
        Host.client.stop()
        assertNull(program.native)
    }
}
