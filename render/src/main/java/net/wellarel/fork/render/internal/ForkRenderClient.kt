package net.wellarel.fork.render.internal

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.minecraft.class_3264
import net.wellarel.fork.event.client.ClientReloadEvents
import net.wellarel.fork.event.client.WindowEvents
import net.wellarel.fork.render.internal.shader.ReloadState
import net.wellarel.fork.render.internal.shader.ShaderManagerImpl
import net.wellarel.fork.render.shader.builtin.ShadingUniform

/**
 * The mod's client entrypoint: hooks the shader manager and the reload state into the client, and
 * registers the builtin shading program before the first resource reload.
 */
class ForkRenderClient : ClientModInitializer {
    override fun onInitializeClient() {
        // ShaderManagerImpl is registered on three hooks, so it has to implement the reload
        // listener, the resolution listener and the client stopping callback.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(ShaderManagerImpl)
        WindowEvents.RESOLUTION_CHANGED.register(ShaderManagerImpl)
        ClientLifecycleEvents.CLIENT_STOPPING.register(ShaderManagerImpl)
        // ReloadState takes both the start and the end of each reload.
        ClientReloadEvents.START_RELOAD_RESOURCES.register(ReloadState)
        ClientReloadEvents.END_RELOAD_RESOURCES.register(ReloadState)
        ShadingUniform.register()
    }
}
