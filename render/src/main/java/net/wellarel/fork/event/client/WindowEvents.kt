package net.wellarel.fork.event.client

import net.fabricmc.fabric.api.event.Event
import net.fabricmc.fabric.api.event.EventFactory

/**
 * Window changes, fired by the library's mixin into class_310 at the end of onResolutionChanged()
 * with the window's framebuffer width and height.
 */
object WindowEvents {
    /**
     * Sizes are in framebuffer pixels, not scaled GUI units; listeners run in order and a throw
     * skips the later ones.
     */
    @JvmField
    val RESOLUTION_CHANGED: Event<ResolutionChangedListener> =
        EventFactory.createArrayBacked(ResolutionChangedListener::class.java) { listeners ->
            ResolutionChangedListener { width, height -> listeners.forEach { it.onResolutionChanged(width, height) } }
        }

    fun interface ResolutionChangedListener {
        fun onResolutionChanged(width: Int, height: Int)
    }
}
