/*
 * Holds circle constants in Double and Float, degree-radian conversion, and sin and cos routed
 * through org.joml.Math.
 */
package net.wellarel.fork.math

import kotlin.math.PI

public const val PIDoubled: Double = PI * 2.0

public const val PIHalved: Double = PI / 2.0

public const val FloatPI: Float = PI.toFloat()

/**
 * Float constants are narrowed from the Double values rather than computed in Float.
 */
public const val FloatPIDoubled: Float = PIDoubled.toFloat()

public const val FloatPIHalved: Float = PIHalved.toFloat()

public inline fun fastSin(radian: Float): Float =
    org.joml.Math.sin(radian)

public inline fun fastSin(radian: Double): Double =
    org.joml.Math.sin(radian)

public inline fun fastCos(radian: Float): Float =
    org.joml.Math.cos(radian)

public inline fun fastCos(radian: Double): Double =
    org.joml.Math.cos(radian)

/**
 * Divides before multiplying, so 90F.toRadian() is 90 / 180 * FloatPI, equal to FloatPIHalved.
 */
public inline fun Float.toRadian(): Float =
    this / 180 * FloatPI

public inline fun Double.toRadian(): Double =
    this / 180 * PI

public inline fun Float.toDegree(): Float =
    this / FloatPI * 180

public inline fun Double.toDegree(): Double =
    this / PI * 180
