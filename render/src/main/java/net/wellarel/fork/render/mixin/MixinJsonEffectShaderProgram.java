/*
 * Lets effect programs and their shader stages name a namespace. A name with a colon is split into
 * namespace and path, and the path is placed under shaders/program/. A name without a colon keeps
 * the identifier built from the original id string.
 */
package net.wellarel.fork.render.mixin;

import net.minecraft.class_280;
import net.minecraft.class_281;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_280.class)
public class MixinJsonEffectShaderProgram {
    @Redirect(method = "<init>", at = @At(value = "NEW", target = "net/minecraft/util/Identifier", ordinal = 0))
    private static class_2960 forkrender$redirectCustomNamespaceInInit(String id, class_3300 manager, String name) {
        if (!name.contains(":")) {
            return new class_2960(id);
        } else {
            // Only the first two parts are used, so "mod:blur" gives namespace mod and path
            // shaders/program/blur.json.
            String[] splits = name.split(":");
            return new class_2960(splits[0], "shaders/program/" + splits[1] + ".json");
        }
    }

    @Redirect(method = "loadEffect", at = @At(value = "NEW", target = "net/minecraft/util/Identifier", ordinal = 0))
    private static class_2960 forkrender$redirectCustomNamespaceInLoadProgram(String id, class_3300 manager, class_281.class_282 type, String name) {
        if (!name.contains(":")) {
            return new class_2960(id);
        } else {
            String[] splits = name.split(":");
            // The file suffix comes from the stage type's method_1284, where the program uses a
            // fixed .json.
            return new class_2960(splits[0], "shaders/program/" + splits[1] + type.method_1284());
        }
    }

}
