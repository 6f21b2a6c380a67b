/*
 * Shares the four 2D unit axis vectors as single instances behind the read-only Vector2fc
 * interface.
 */
package net.wellarel.fork.math

import org.joml.Vector2f
import org.joml.Vector2fc

public object Vector2fs {
    public val PositiveX: Vector2fc = Vector2f(1F, 0F)

    public val NegativeX: Vector2fc = Vector2f(-1F, 0F)

    public val PositiveY: Vector2fc = Vector2f(0F, 1F)

    public val NegativeY: Vector2fc = Vector2f(0F, -1F)
}
