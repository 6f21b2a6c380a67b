package net.wellarel.fork.util.minecraft

import net.minecraft.class_310

/**
 * The running Minecraft client.
 */
val client: class_310
    get() = class_310.method_1551()
