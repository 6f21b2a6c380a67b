/*
 * Gives outside code read access to the target class's map of class_284 values keyed by string.
 */
package net.wellarel.fork.render.mixin;

import java.util.Map;

import net.minecraft.class_280;
import net.minecraft.class_284;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_280.class)
public interface JsonEffectShaderProgramAccessor {
    /**
     * With no explicit name, Mixin infers the field uniformByName from this getter's name.
     */
    @Accessor
    Map<String, class_284> getUniformByName();

}
