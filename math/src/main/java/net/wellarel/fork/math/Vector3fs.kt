/*
 * Shares the six 3D unit axis vectors, positive and negative along X, Y and Z, as single instances
 * behind the read-only Vector3fc interface.
 */
package net.wellarel.fork.math

import org.joml.Vector3f
import org.joml.Vector3fc

public object Vector3fs {
    public val PositiveX: Vector3fc = Vector3f(1F, 0F, 0F)

    public val NegativeX: Vector3fc = Vector3f(-1F, 0F, 0F)

    public val PositiveY: Vector3fc = Vector3f(0F, 1F, 0F)

    public val NegativeY: Vector3fc = Vector3f(0F, -1F, 0F)

    public val PositiveZ: Vector3fc = Vector3f(0F, 0F, 1F)

    public val NegativeZ: Vector3fc = Vector3f(0F, 0F, -1F)
}
