/*
 * Exposes the target's passes list and its string-keyed map of class_276, the class
 * MixinFramebuffer targets, through generated Mixin getters.
 */
package net.wellarel.fork.render.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.class_276;
import net.minecraft.class_279;
import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_279.class)
public interface PostEffectProcessorAccessor {
    @Accessor
    List<class_283> getPasses();

    @Accessor
    Map<String, class_276> getTargetsByName();

}
