package net.wellarel.fork.render.text

import net.minecraft.class_2960
import net.minecraft.class_377
import net.wellarel.fork.render.mixin.TextRendererAccessor

/**
 * Font system.
 */
public object Fonts {
    /**
     * Gets the font storage of a font.
     *
     * @param identifier the id of the font
     */
    public fun get(identifier: class_2960): class_377 {
        // The cast assumes the text renderer implements TextRendererAccessor; if it does not, this
        // throws ClassCastException.
        return (textRenderer as TextRendererAccessor).getFontStoragePublic(identifier)
    }
}
