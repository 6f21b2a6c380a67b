/*
 * Exposes the target class's markStateDirty method to outside code as markDirty, through a
 * generated Mixin invoker.
 */
package net.wellarel.fork.render.mixin;

import net.minecraft.class_284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_284.class)
public interface GlUniformAccessor {
    @Invoker("markStateDirty")
    void markDirty();

}
