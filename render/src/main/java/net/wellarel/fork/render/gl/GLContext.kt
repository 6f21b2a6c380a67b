/*
 * Wraps GlStateManager, RenderSystem and raw LWJGL calls for buffers, uniform blocks, clearing,
 * masks, stencil, color logic, blending, scissor and matrices behind one object. Most methods pass
 * their arguments through unchanged. The ones with their own logic are bindBufferRange, the shader
 * color and alpha properties, enableScissor and the with* helpers. Each with* helper sets state,
 * runs its block, then disables blending or scissor or restores the old alpha. Stencil enable and
 * disable go through stencilCapabilityState instead of a direct GlStateManager call.
 */
package net.wellarel.fork.render.gl

import com.mojang.blaze3d.platform.GlStateManager
import com.mojang.blaze3d.systems.RenderSystem
import java.nio.ByteBuffer
import kotlin.ranges.LongProgression
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4587
import net.minecraft.class_5944
import net.wellarel.fork.render.gl.context.BlendFunction
import net.wellarel.fork.render.internal.gl.CapabilityTracker
import net.wellarel.fork.render.internal.screen.scaleFactor
import net.wellarel.fork.util.common.Color
import net.wellarel.fork.util.minecraft.client
import org.joml.Matrix4f
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL15
import org.lwjgl.opengl.GL30
import org.lwjgl.opengl.GL31

object GLContext {
    fun generateBuffer(): Int {
        return GlStateManager._glGenBuffers()
    }

    fun bindBuffer(type: Int, bufferId: Int) {
        GlStateManager._glBindBuffer(type, bufferId)
    }

    fun bufferData(type: Int, bytes: ByteBuffer, usage: Int) {
        GlStateManager._glBufferData(type, bytes, usage)
    }

    fun bufferData(type: Int, bytes: Long, usage: Int) {
        GlStateManager._glBufferData(type, bytes, usage)
    }

    fun bufferSubData(type: Int, offset: Long, floats: FloatArray) {
        GL15.glBufferSubData(type, offset, floats)
    }

    fun bufferSubData(type: Int, offset: Long, ints: IntArray) {
        GL15.glBufferSubData(type, offset, ints)
    }

    fun bindBufferBase(type: Int, bindingPoint: Int, bufferId: Int) {
        GL30.glBindBufferBase(type, bindingPoint, bufferId)
    }

    /**
     * Example: 16L..47L binds offset 16 with size 32. Only first and last are read, so the
     * progression's step has no effect.
     */
    fun bindBufferRange(type: Int, bindingPoint: Int, bufferId: Int, range: LongProgression) {
        // range.first is the offset and the range's byte count, last - first + 1, the size argument
        // of glBindBufferRange.
        GL30.glBindBufferRange(type, bindingPoint, bufferId, range.first, range.last - range.first + 1)
    }

    fun deleteBuffer(bufferId: Int) {
        GlStateManager._glDeleteBuffers(bufferId)
    }

    /**
     * Despite the name, this only looks up the index of an existing active block, and GL returns
     * GL_INVALID_INDEX when blockName matches none.
     */
    fun generateUniformBlock(programId: Int, blockName: String): Int {
        return GL31.glGetUniformBlockIndex(programId, blockName)
    }

    /**
     * Ties the block at blockIndex to bindingPoint, the same point that bindBufferBase or
     * bindBufferRange later attaches a buffer to.
     */
    fun linkUniformBlock(programId: Int, blockIndex: Int, bindingPoint: Int) {
        GL31.glUniformBlockBinding(programId, blockIndex, bindingPoint)
    }

    fun clear(buffer: Int) {
        GlStateManager._clear(buffer, class_310.field_1703)
    }

    fun clearColor(color: Color) {
        GlStateManager._clearColor(color.nRed, color.nGreen, color.nBlue, color.nAlpha)
    }

    fun clearDepth(value: Double) {
        GlStateManager._clearDepth(value)
    }

    fun clearStencil(value: Int) {
        GlStateManager._clearStencil(value)
    }

    fun colorMask(red: Boolean, green: Boolean, blue: Boolean, alpha: Boolean) {
        GlStateManager._colorMask(red, green, blue, alpha)
    }

    fun depthMask(value: Boolean) {
        GlStateManager._depthMask(value)
    }

    fun stencilMask(value: Int) {
        GlStateManager._stencilMask(value)
    }

    /**
     * Unlike the other toggles here, the stencil test is switched through the
     * stencilCapabilityState tracker rather than GlStateManager.
     */
    fun enableStencil() {
        stencilCapabilityState.enable()
    }

    fun disableStencil() {
        stencilCapabilityState.disable()
    }

    fun stencilFunction(stencilFunction: Int, referenceValue: Int, stencilMask: Int) {
        GlStateManager._stencilFunc(stencilFunction, referenceValue, stencilMask)
    }

    fun stencilOperation(allFail: Int, stencilPassDepthFail: Int, allPass: Int) {
        GlStateManager._stencilOp(allFail, stencilPassDepthFail, allPass)
    }

    fun enableColorLogic() {
        GlStateManager._enableColorLogicOp()
    }

    fun colorLogic(logic: Int) {
        GlStateManager._logicOp(logic)
    }

    fun disableColorLogic() {
        GlStateManager._disableColorLogicOp()
    }

    /**
     * RenderSystem.setShader takes a supplier, so the setter wraps value in a lambda; a null value
     * becomes the supplier's result.
     */
    var shaderProgram: class_5944?
        get() = RenderSystem.getShader()
        set(value) = RenderSystem.setShader { value }

    /**
     * Each read builds a new Color from the four floats RenderSystem holds, in red, green, blue,
     * alpha order.
     */
    var shaderColor: Color
        get() {
            val array = RenderSystem.getShaderColor()
            return Color(array[0], array[1], array[2], array[3])
        }
        set(value) {
            RenderSystem.setShaderColor(value.nRed, value.nGreen, value.nBlue, value.nAlpha)
        }

    /**
     * Writing rereads the current red, green and blue and replaces only the fourth component.
     */
    var shaderAlpha: Float
        get() = RenderSystem.getShaderColor()[3]
        set(value) {
            val existed = RenderSystem.getShaderColor()
            RenderSystem.setShaderColor(existed[0], existed[1], existed[2], value)
        }

    fun getShaderTexture(layerIndex: Int): Int {
        return RenderSystem.getShaderTexture(layerIndex)
    }

    fun setShaderTexture(layerIndex: Int, identifier: class_2960) {
        RenderSystem.setShaderTexture(layerIndex, identifier)
    }

    fun setShaderTexture(layerIndex: Int, glID: Int) {
        RenderSystem.setShaderTexture(layerIndex, glID)
    }

    /**
     * Only alpha is put back afterwards. Red, green or blue changes made inside block stay,
     * because the setter rereads them when restoring.
     */
    inline fun withShaderAlpha(alpha: Float, block: () -> Unit) {
        val old = shaderAlpha
        shaderAlpha = alpha
        block()
        shaderAlpha = old
    }

    fun enableBlend() {
        GlStateManager._enableBlend()
    }

    fun disableBlend() {
        GlStateManager._disableBlend()
    }

    /**
     * glBlendFunc takes one pair for both color and alpha, so the alphaSrc and alphaDst of
     * function are ignored here. With BlendFunction.Default, alpha then blends by SrcAlpha and
     * OneMinusSrcAlpha instead of One and Zero.
     */
    fun blendFunction(function: BlendFunction) {
        GlStateManager._blendFunc(function.colorSrc.value, function.colorDst.value)
    }

    fun blendFunction(src: Int, dst: Int) {
        GlStateManager._blendFunc(src, dst)
    }

    fun blendFunctionSeparate(function: BlendFunction) {
        GlStateManager._blendFuncSeparate(
            function.colorSrc.value, function.colorDst.value,
            function.alphaSrc.value, function.alphaDst.value
        )
    }

    fun blendFunctionSeparate(colorSrc: Int, colorDst: Int, alphaSrc: Int, alphaDst: Int) {
        GlStateManager._blendFuncSeparate(colorSrc, colorDst, alphaSrc, alphaDst)
    }

    /**
     * Goes through the separate form, so the One and Zero alpha pair of BlendFunction.Default
     * applies, unlike withDefaultBlend, which uses blendFunction.
     */
    fun defaultBlendFunction() {
        blendFunctionSeparate(BlendFunction.Default)
    }

    /**
     * Blending is left disabled when block returns, whatever its state was before.
     */
    inline fun withDefaultBlend(block: () -> Unit) {
        enableBlend()
        blendFunction(BlendFunction.Default)
        block()
        disableBlend()
    }

    inline fun withBlend(function: BlendFunction, block: () -> Unit) {
        enableBlend()
        blendFunction(function)
        block()
        disableBlend()
    }

    inline fun withBlend(src: Int, dst: Int, block: () -> Unit) {
        enableBlend()
        blendFunction(src, dst)
        block()
        disableBlend()
    }

    inline fun withSeparateBlend(function: BlendFunction, block: () -> Unit) {
        enableBlend()
        blendFunctionSeparate(function)
        block()
        disableBlend()
    }

    inline fun withSeparateBlend(colorSrc: Int, colorDst: Int, alphaSrc: Int, alphaDst: Int, block: () -> Unit) {
        enableBlend()
        blendFunctionSeparate(colorSrc, colorDst, alphaSrc, alphaDst)
        block()
        disableBlend()
    }

    /**
     * Takes a rectangle in scaled units with y growing downward and turns it into a GL scissor
     * box. Example: scaleFactor 2, left 10, top 20, right 110, bottom 70, and 480 from method_4506
     * give x0 20, y0 480 - 140 = 340, width 200 and height 100.
     */
    fun enableScissor(leftX: Float, topY: Float, rightX: Float, bottomY: Float) {
        val scaleFactor = scaleFactor()
        val x0 = leftX * scaleFactor
        // Scissor box is in framebuffer pixels with the origin at the bottom left
        val y0 = client.method_22683().method_4506() - bottomY * scaleFactor
        val width = (rightX - leftX) * scaleFactor
        val height = (bottomY - topY) * scaleFactor
        GlStateManager._enableScissorTest()
        // A width or height below zero, from right < left or bottom < top, is clamped to 0 because
        // glScissor rejects negative sizes with GL_INVALID_VALUE. Fractional pixels truncate
        // toward zero.
        GlStateManager._scissorBox(x0.toInt(), y0.toInt(), width.toInt().coerceAtLeast(0), height.toInt().coerceAtLeast(0))
    }

    fun disableScissor() {
        GlStateManager._disableScissorTest()
    }

    /**
     * The scissor test is disabled after block, not returned to any earlier box.
     */
    inline fun withScissor(leftX: Float, topY: Float, rightX: Float, bottomY: Float, block: () -> Unit) {
        enableScissor(leftX, topY, rightX, bottomY)
        block()
        disableScissor()
    }

    val viewMatrix: Matrix4f
        get() = RenderSystem.getModelViewMatrix()

    val viewMatrixStack: class_4587
        get() = RenderSystem.getModelViewStack()

    fun updateViewMatrixFromStack() {
        RenderSystem.applyModelViewMatrix()
    }

    var projectionMatrix: Matrix4f
        get() = RenderSystem.getProjectionMatrix()
        set(value) = RenderSystem.setProjectionMatrix(value)

    /**
     * Although declared last, this is the object's only property with an initializer, so it is set
     * up when the object is first used, before any method runs.
     */
    private val stencilCapabilityState = CapabilityTracker(GL11.GL_STENCIL_TEST)
}
