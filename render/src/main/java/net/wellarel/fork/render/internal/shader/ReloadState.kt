/*
 * Exposes a read-only flag that the start and end resource-reload events switch on and off,
 * whatever the reload's success.
 */
package net.wellarel.fork.render.internal.shader

import net.minecraft.class_310
import net.wellarel.fork.event.client.ClientReloadEvents

internal object ReloadState : ClientReloadEvents.StartReloadResourcesListener,
    ClientReloadEvents.EndReloadResourcesListener {
    val isReloading: Boolean
        get() = _isReloading

    override fun onStartReloadResources(client: class_310) {
        _isReloading = true
    }

    override fun onEndReloadResources(client: class_310, isSuccessful: Boolean) {
        _isReloading = false
    }

    /**
     * Starts true, so isReloading reads true until the first end event arrives.
     */
    private var _isReloading: Boolean = true
}
