/*
 * Gives the target framebuffer one combined texture for depth (24 bits) and stencil (8 bits).
 * During initFbo, the texture is created and given storage just before setTexFilter runs. It is
 * then attached just before checkFramebufferStatus, so the status check already sees it. Each
 * clear also clears stencil to zero, and delete releases the texture.
 */
package net.wellarel.fork.render.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.TextureUtil;

import net.minecraft.class_276;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;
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

    // GL texture name of the added depth-stencil texture; -1 means none is held.
    @Unique
    private int forkrender$depthStencilAttachment = -1;

    // Sizes the texture from field_1482 as width and field_1481 as height, not from the width and
    // height parameters; the texture is left bound when this returns.
    @Inject(method = "initFbo", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gl/Framebuffer;setTexFilter(I)V"))
    private void forkrender$resetDepthStencilBufferPart1(int width, int height, boolean getError, CallbackInfo ci) {
        forkrender$depthStencilAttachment = TextureUtil.generateTextureId();
        GlStateManager._bindTexture(forkrender$depthStencilAttachment);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GlStateManager._texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        // Combined depth/stencil storage sized to the framebuffer
        GlStateManager._texImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_DEPTH24_STENCIL8, this.field_1482, this.field_1481, 0,
            GL30.GL_DEPTH_STENCIL, GL30.GL_UNSIGNED_INT_24_8, null);
    }

    @Inject(method = "initFbo", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gl/Framebuffer;checkFramebufferStatus()V"))
    private void forkrender$resetDepthStencilBufferPart2(int width, int height, boolean getError, CallbackInfo ci) {
        // The depth-stencil attachment point supplies both depth and stencil from this one
        // texture, and it must be set before the status check runs.
        GlStateManager._glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_DEPTH_STENCIL_ATTACHMENT, GL11.GL_TEXTURE_2D,
            forkrender$depthStencilAttachment, 0);
    }

    // Runs at each load of the first int local in clear and ORs in GL_STENCIL_BUFFER_BIT;
    // repeating the OR changes nothing, e.g. 0x4100 becomes 0x4500 every time.
    @ModifyVariable(method = "clear", at = @At("LOAD"), ordinal = 0)
    private int forkrender$clearStencilBuffer(int value) {
        // Sets the value stencil is cleared to before the caller's clear.
        GlStateManager._clearStencil(0);
        value |= GL11.GL_STENCIL_BUFFER_BIT;
        return value;
    }

    @Inject(method = "delete", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gl/Framebuffer;depthAttachment:I", ordinal = 0))
    private void forkrender$releaseDepthStencilBuffer(CallbackInfo ci) {
        // The -1 check makes a second delete, or a delete with no earlier initFbo, do nothing.
        if (forkrender$depthStencilAttachment > -1) {
            TextureUtil.releaseTextureId(forkrender$depthStencilAttachment);
            forkrender$depthStencilAttachment = -1;
        }
    }

}
