package net.wellarel.fork.render.internal.screen

import net.minecraft.class_4587
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.gl.context.StencilFunction
import net.wellarel.fork.render.gl.context.StencilOperation
import net.wellarel.fork.render.screen.clip.ClipOp
import net.wellarel.fork.util.common.Color

// Stencil clipping. At depth d the clip is where the stencil holds d: each save draws its shape into
// the stencil only, so that the new clip holds d + 1, and its restore undoes exactly that.

private var currentRef: Int = 0

/**
 * One entry per save, popped by the matching restore.
 */
private val ops: ArrayDeque<ClipOp> = ArrayDeque()

private const val ALL_BITS = 0xFF

/**
 * Far larger than any screen in GUI units, to touch the whole framebuffer.
 */
private const val EVERYWHERE = 1e5F

internal fun getCurrentRef(): Int = currentRef

internal fun saveClipImpl(op: ClipOp, clip: () -> Unit) {
    GLContext.enableStencil()
    writeStencilOnly {
        if (op == ClipOp.And) {
            // Inside the current clip and the shape: d to d + 1.
            stencilPass(currentRef, StencilOperation.Increase, clip)
        } else {
            // All of the current clip to d + 1, then the shape back to d.
            stencilPass(currentRef, StencilOperation.Increase, ::fillEverywhere)
            stencilPass(currentRef + 1, StencilOperation.Decrease, clip)
        }
    }
    // currentRef rises only after the passes, which test against the old depth.
    ops.addLast(op)
    currentRef++
    clipTo(currentRef)
}

/**
 * clip must draw the shape given to the matching save.
 */
internal fun restoreClipImpl(clip: () -> Unit) {
    // A restore without a save returns without touching GL.
    val op = ops.removeLastOrNull() ?: return
    writeStencilOnly {
        if (op == ClipOp.And) {
            stencilPass(currentRef, StencilOperation.Decrease, clip)
        } else {
            // The shape goes back to d + 1 while it is the only area at d; decreasing everything
            // first would merge the two.
            stencilPass(currentRef - 1, StencilOperation.Increase, clip)
            stencilPass(currentRef, StencilOperation.Decrease, ::fillEverywhere)
        }
    }
    currentRef--
    if (currentRef == 0) {
        GLContext.stencilFunction(StencilFunction.Always.value, 0, ALL_BITS)
        GLContext.disableStencil()
    } else {
        clipTo(currentRef)
    }
}

private inline fun writeStencilOnly(block: () -> Unit) {
    // Color writes are off so the shape changes only the stencil; afterwards all four channels are
    // turned on, whatever they were before.
    GLContext.colorMask(red = false, green = false, blue = false, alpha = false)
    GLContext.stencilMask(ALL_BITS)
    block()
    GLContext.colorMask(red = true, green = true, blue = true, alpha = true)
}

/**
 * Draws where the stencil holds ref, applying operation to the stencil there.
 */
private inline fun stencilPass(ref: Int, operation: StencilOperation, draw: () -> Unit) {
    GLContext.stencilFunction(StencilFunction.Equal.value, ref, ALL_BITS)
    GLContext.stencilOperation(StencilOperation.Keep.value, StencilOperation.Keep.value, operation.value)
    draw()
}

private fun clipTo(ref: Int) {
    GLContext.stencilFunction(StencilFunction.Equal.value, ref, ALL_BITS)
    GLContext.stencilOperation(StencilOperation.Keep.value, StencilOperation.Keep.value, StencilOperation.Keep.value)
}

private fun fillEverywhere() {
    // A new class_4587, so the caller's transformation does not apply to this rect.
    class_4587().fillRectImpl(Color.white, -EVERYWHERE, -EVERYWHERE, EVERYWHERE, EVERYWHERE)
}
