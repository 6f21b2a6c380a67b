package net.wellarel.fork.render.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.TextureUtil;

import net.minecraft.class_276;

import org.lwjgl.opengl.GL11;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({"MixinAnnotationTarget"})
@Mixin(class_276.class)
public class MixinFramebuffer {
    @Shadow
    public int field_1482;

    @Shadow
    public int field_1481;

    // -1 means no texture is held; the release hook relies on this to skip freeing.
    @Unique
    private int forkrender$depthStencilAttachment = -1;

    // Runs inside initFbo just before setTexFilter, so the texture exists before the attach step
    // at checkFramebufferStatus.
    @Inject(method = "initFbo", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gl/Framebuffer;setTexFilter(I)V"))
    private void forkrender$resetDepthStencilBufferPart1(int width, int height, boolean getError, CallbackInfo ci) {
        // Storage is sized from field_1482 and field_1481, so those must already hold the new size
        // at this point.
        forkrender$depthStencilAttachment = TextureUtil.generateTextureId();
        GlStateManager._bindTexture(forkrender$depthStencilAttachment);
        GlStateManager._texParameter(3553, 10241, 9729);
        GlStateManager._texParameter(3553, 10240, 9729);
        GlStateManager._texParameter(3553, 10242, 33071);
        GlStateManager._texParameter(3553, 10243, 33071);
        // Combined depth/stencil storage sized to the framebuffer
        GlStateManager._texImage2D(3553, 0, 35056, this.field_1482, this.field_1481, 0, 34041, 34042, null);
    }

    // Attaches the texture right before the status check, so a bad attachment shows up in that
    // check.
    @Inject(method = "initFbo", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gl/Framebuffer;checkFramebufferStatus()V"))
    private void forkrender$resetDepthStencilBufferPart2(int width, int height, boolean getError, CallbackInfo ci) {
        GlStateManager._glFramebufferTexture2D(36160, 33306, 3553, forkrender$depthStencilAttachment, 0);
    }

    // Adds the stencil bit to the first int loaded in clear, so stencil is cleared along with the
    // other buffers, to 0.
    @ModifyVariable(method = "clear", at = @At("LOAD"), ordinal = 0)
    private int forkrender$clearStencilBuffer(int value) {
        GlStateManager._clearStencil(0);
        value |= GL11.GL_STENCIL_BUFFER_BIT;
        return value;
    }

    // Runs at the first read of depthAttachment in delete; resetting to -1 keeps a second delete
    // from releasing the id twice.
    @Inject(method = "delete", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gl/Framebuffer;depthAttachment:I", ordinal = 0))
    private void forkrender$releaseDepthStencilBuffer(CallbackInfo ci) {
        if (forkrender$depthStencilAttachment > -1) {
            TextureUtil.releaseTextureId(forkrender$depthStencilAttachment);
            forkrender$depthStencilAttachment = -1;
        }
    }

}
