package net.wellarel.fork.render.internal.gl

import org.lwjgl.opengl.GL11

/**
 * Enables and disables one GL capability, remembering its state so a repeated call costs nothing.
 */
internal class CapabilityTracker(private val capability: Int) {
    /**
     * Starts false, so the first enable always calls glEnable; changes to the capability made
     * elsewhere are not seen here.
     */
    private var enabled: Boolean = false

    fun enable() {
        if (!enabled) {
            enabled = true
            GL11.glEnable(capability)
        }
    }

    fun disable() {
        if (enabled) {
            enabled = false
            GL11.glDisable(capability)
        }
    }
}
