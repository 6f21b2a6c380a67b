/*
 * Publicly invokes the target's getFontStorage, which takes a class_2960 and returns a class_377,
 * under the name getFontStoragePublic.
 */
package net.wellarel.fork.render.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_377;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_327.class)
public interface TextRendererAccessor {
    @Invoker("getFontStorage")
    class_377 getFontStoragePublic(class_2960 identifier);

}
