/*
 * Hooks three points of class_310 and forwards each to the library's event invokers. Each handler
 * casts this through Object to class_310, because the mixin class is not a subtype of the target.
 * The two reload hooks run at different times: the start runs before the reload method's own code,
 * while the end listener is attached to the future that method returns and fires only when that
 * future settles.
 */
package net.wellarel.fork.render.mixin;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.wellarel.fork.event.client.ClientReloadEvents;
import net.wellarel.fork.event.client.WindowEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires the library's client events: reload start and end around reloadResources(), and resolution
 * changes after onResolutionChanged().
 */
@Mixin(class_310.class)
public class MixinMinecraftClient {
    @Inject(method = "reloadResources()Ljava/util/concurrent/CompletableFuture;", at = @At("HEAD"))
    private void forkrender$startReloadResources(CallbackInfoReturnable<CompletableFuture<Void>> cir) {
        ClientReloadEvents.START_RELOAD_RESOURCES.invoker().onStartReloadResources((class_310) (Object) this);
    }

    // The end fires when the returned future completes; an exception makes it unsuccessful.
    @Inject(method = "reloadResources()Ljava/util/concurrent/CompletableFuture;", at = @At("RETURN"))
    private void forkrender$endReloadResources(CallbackInfoReturnable<CompletableFuture<Void>> cir) {
        class_310 client = (class_310) (Object) this;
        // getReturnValue is the same future the caller receives, so the end event cannot fire
        // before the reload it belongs to has finished.
        cir.getReturnValue().whenComplete((result, throwable) ->
            ClientReloadEvents.END_RELOAD_RESOURCES.invoker().onEndReloadResources(client, throwable == null));
    }

    @Inject(method = "onResolutionChanged", at = @At("TAIL"))
    private void forkrender$resolutionChanged(CallbackInfo ci) {
        class_1041 window = ((class_310) (Object) this).method_22683();
        WindowEvents.RESOLUTION_CHANGED.invoker().onResolutionChanged(window.method_4489(), window.method_4506());
    }
}
