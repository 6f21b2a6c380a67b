/*
 * Shares one 2x2 identity matrix behind the read-only Matrix2fc interface.
 */
package net.wellarel.fork.math

import org.joml.Matrix2f
import org.joml.Matrix2fc

public object Matrix2fs {
    public val Identity: Matrix2fc = Matrix2f()
}
