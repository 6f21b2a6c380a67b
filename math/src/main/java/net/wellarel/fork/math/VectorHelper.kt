/*
 * Adds destructuring, rotation, cross and dot to JOML's 2D vector interfaces; one-argument rotate
 * writes back into its receiver.
 */
package net.wellarel.fork.math

import org.joml.Vector2d
import org.joml.Vector2dc
import org.joml.Vector2f
import org.joml.Vector2fc
import org.joml.Vector2ic

@JvmSynthetic
public operator fun Vector2dc.component1(): Double =
    x()

@JvmSynthetic
public operator fun Vector2dc.component2(): Double =
    y()

/**
 * Both components are computed before dest.set, so dest may be the receiver; (1, 0) rotated by
 * PIHalved becomes about (0, 1).
 */
@JvmSynthetic
public fun Vector2dc.rotate(radian: Float, dest: Vector2d): Vector2d = dest.set(
    x() * fastCos(radian) - y() * fastSin(radian),
    x() * fastSin(radian) + y() * fastCos(radian),
)

public fun Vector2d.rotate(radian: Float): Vector2d = rotate(radian, this)

/**
 * Z part of the 3D cross product: (1, 0) cross (0, 1) is 1; swapping operands flips the sign.
 */
public infix fun Vector2dc.cross(other: Vector2dc): Double =
    x() * other.y() - y() * other.x()

/**
 * Member functions win over extensions, so dot(other) calls JOML's own Vector2dc.dot rather than
 * recursing.
 */
public infix fun Vector2dc.dot(other: Vector2dc): Double =
    dot(other)

@JvmSynthetic
public operator fun Vector2fc.component1(): Float =
    x()

@JvmSynthetic
public operator fun Vector2fc.component2(): Float =
    y()

@JvmSynthetic
public fun Vector2fc.rotate(radian: Float, dest: Vector2f): Vector2f = dest.set(
    x() * fastCos(radian) - y() * fastSin(radian),
    x() * fastSin(radian) + y() * fastCos(radian),
)

public fun Vector2f.rotate(radian: Float): Vector2f = rotate(radian, this)

public infix fun Vector2fc.cross(other: Vector2fc): Float =
    x() * other.y() - y() * other.x()

public infix fun Vector2fc.dot(other: Vector2fc): Float =
    dot(other)

@JvmSynthetic
public operator fun Vector2ic.component1(): Int =
    x()

@JvmSynthetic
public operator fun Vector2ic.component2(): Int =
    y()
