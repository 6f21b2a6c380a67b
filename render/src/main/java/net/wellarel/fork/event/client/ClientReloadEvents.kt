package net.wellarel.fork.event.client

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory
import net.minecraft.class_310

/**
 * Resource reloads of the client, fired by the library's mixin into class_310: start at the head of
 * reloadResources(), end when the future it returns completes.
 */
object ClientReloadEvents {
    /**
     * The invoker calls listeners in array order with forEach; an exception from one propagates
     * and skips the rest.
     */
    @JvmField
    val START_RELOAD_RESOURCES: Event<StartReloadResourcesListener> =
        EventFactory.createArrayBacked(StartReloadResourcesListener::class.java) { listeners ->
            StartReloadResourcesListener { client -> listeners.forEach { it.onStartReloadResources(client) } }
        }

    /**
     * Same order and exception rule as START_RELOAD_RESOURCES.
     */
    @JvmField
    val END_RELOAD_RESOURCES: Event<EndReloadResourcesListener> =
        EventFactory.createArrayBacked(EndReloadResourcesListener::class.java) { listeners ->
            EndReloadResourcesListener { client, isSuccessful ->
                listeners.forEach { it.onEndReloadResources(client, isSuccessful) }
            }
        }

    fun interface StartReloadResourcesListener {
        fun onStartReloadResources(client: class_310)
    }

    /**
     * isSuccessful is false when the reload completed with an exception.
     */
    fun interface EndReloadResourcesListener {
        fun onEndReloadResources(client: class_310, isSuccessful: Boolean)
    }
}
