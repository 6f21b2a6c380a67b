/*
 * Exposes the client's text renderer, read again from client on every access.
 */
package net.wellarel.fork.render.text

import net.minecraft.class_327
import net.wellarel.fork.util.minecraft.client

public val textRenderer: class_327
    get() {
        return client.field_1772
    }
