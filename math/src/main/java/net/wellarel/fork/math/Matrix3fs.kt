/*
 * Shares one 3x3 identity matrix behind the read-only Matrix3fc interface.
 */
package net.wellarel.fork.math

import org.joml.Matrix3f
import org.joml.Matrix3fc

public object Matrix3fs {
    public val Identity: Matrix3fc = Matrix3f()
}
