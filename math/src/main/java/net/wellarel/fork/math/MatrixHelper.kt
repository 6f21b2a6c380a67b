/*
 * Tests JOML's cached property bits on a Matrix4fc; false means only that the flag is unset.
 */
package net.wellarel.fork.math

import org.joml.Matrix4fc

public val Matrix4fc.isPerspective: Boolean
    /**
     * Infix and binds tighter than !=, so this tests (properties() and flag) != 0.
     */
    inline get() = properties() and Matrix4fc.PROPERTY_PERSPECTIVE.toInt() != 0

public val Matrix4fc.isIdentity: Boolean
    inline get() = properties() and Matrix4fc.PROPERTY_IDENTITY.toInt() != 0

public val Matrix4fc.isTranslation: Boolean
    inline get() = properties() and Matrix4fc.PROPERTY_TRANSLATION.toInt() != 0

public val Matrix4fc.isOrthonormal: Boolean
    inline get() = properties() and Matrix4fc.PROPERTY_ORTHONORMAL.toInt() != 0
