/*
 * Forwards clip calls to internal screen helpers: save passes a shape lambda with an operation,
 * restore passes the same lambda back, and clip brackets content between them.
 */
package net.wellarel.fork.render.screen.clip

import net.wellarel.fork.render.internal.screen.getCurrentRef
import net.wellarel.fork.render.internal.screen.restoreClipImpl
import net.wellarel.fork.render.internal.screen.saveClipImpl

public object StencilClip {

    public val depth: Int
        get() = getCurrentRef()

    // Applies the clip shape, runs the content inside it, then removes the clip again.
    public inline fun clip(
        noinline clip: () -> Unit,
        op: ClipOp = ClipOp.And,
        onClip: () -> Unit,
    ) {
        save(op, clip)
        onClip()
        // Runs only if onClip returns normally, so an exception from the content skips restore.
        restore(clip)
    }

    public fun save(
        op: ClipOp = ClipOp.And,
        clip: () -> Unit,
    ) {
        saveClipImpl(op, clip)
    }

    public fun restore(clip: () -> Unit) {
        restoreClipImpl(clip)
    }
}
