/*
 * Shares one 4x4 identity matrix behind the read-only Matrix4fc interface.
 */
package net.wellarel.fork.math

import org.joml.Matrix4f
import org.joml.Matrix4fc

public object Matrix4fs {
    public val Identity: Matrix4fc = Matrix4f()
}
