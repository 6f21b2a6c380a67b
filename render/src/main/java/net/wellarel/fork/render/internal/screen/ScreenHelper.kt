package net.wellarel.fork.render.internal.screen

import net.wellarel.fork.util.minecraft.client

/**
 * The window's GUI scale: framebuffer pixels per GUI unit.
 */
internal fun scaleFactor(): Float = client.method_22683().method_4495().toFloat()
