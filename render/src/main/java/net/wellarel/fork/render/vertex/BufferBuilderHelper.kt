/*
 * Extension functions on class_287 that transform a point by a Matrix4fc and emit it as one
 * vertex, optionally with an RGBA colour and a UV pair, or emit four such vertices for a rectangle
 * at z = 0. Each single-vertex function first runs updateCacheVector. It then passes the
 * transformed x, y, z to method_22912, adds colour via method_1336 and UV via method_22913 in that
 * order, and closes with method_1344. All of them share one cacheVector, so each transformed
 * position is read before the next call overwrites it.
 */
package net.wellarel.fork.render.vertex

import net.minecraft.class_287
import org.joml.Matrix4fc
import org.joml.Vector4f
import org.joml.Vector4fc

/**
 * Record vertex transformation.
 */
private val cacheVector = Vector4f()

fun class_287.bufferPos(transformation: Matrix4fc, x: Float, y: Float, z: Float) {
    // The returned vector is cacheVector itself; its x, y, z are read right away and its w is
    // dropped.
    val vec = updateCacheVector(transformation, x, y, z)
    method_22912(vec.x(), vec.y(), vec.z())
    method_1344()
}

fun class_287.bufferPosColor(
    transformation: Matrix4fc,
    x: Float,
    y: Float,
    z: Float,
    r: Int,
    g: Int,
    b: Int,
    a: Int,
) {
    val vec = updateCacheVector(transformation, x, y, z)
    method_22912(vec.x(), vec.y(), vec.z())
    method_1336(r, g, b, a)
    method_1344()
}

fun class_287.bufferPosTex(transformation: Matrix4fc, x: Float, y: Float, z: Float, u: Float, v: Float) {
    val vec = updateCacheVector(transformation, x, y, z)
    method_22912(vec.x(), vec.y(), vec.z())
    method_22913(u, v)
    method_1344()
}

fun class_287.bufferPosColorTex(
    transformation: Matrix4fc,
    x: Float,
    y: Float,
    z: Float,
    r: Int,
    g: Int,
    b: Int,
    a: Int,
    u: Float,
    v: Float,
) {
    val vec = updateCacheVector(transformation, x, y, z)
    method_22912(vec.x(), vec.y(), vec.z())
    method_1336(r, g, b, a)
    method_22913(u, v)
    method_1344()
}

/**
 * Emits corners in the order (leftX, topY), (leftX, bottomY), (rightX, bottomY), (rightX, topY);
 * for 0, 0, 10, 5 that gives (0,0), (0,5), (10,5), (10,0).
 */
fun class_287.bulkPos(
    transformation: Matrix4fc,
    leftX: Float,
    topY: Float,
    rightX: Float,
    bottomY: Float,
) {
    bufferPos(transformation, leftX, topY, 0f)
    bufferPos(transformation, leftX, bottomY, 0f)
    bufferPos(transformation, rightX, bottomY, 0f)
    bufferPos(transformation, rightX, topY, 0f)
}

fun class_287.bulkPosColor(
    transformation: Matrix4fc,
    leftX: Float,
    topY: Float,
    rightX: Float,
    bottomY: Float,
    r: Int,
    g: Int,
    b: Int,
    a: Int,
) {
    bufferPosColor(transformation, leftX, topY, 0f, r, g, b, a)
    bufferPosColor(transformation, leftX, bottomY, 0f, r, g, b, a)
    bufferPosColor(transformation, rightX, bottomY, 0f, r, g, b, a)
    bufferPosColor(transformation, rightX, topY, 0f, r, g, b, a)
}

/**
 * nTexU and nTexS pair with the left and right edges, and nTexV and nTexT with the top and bottom
 * edges, so the bottom-right corner gets (nTexS, nTexT).
 */
fun class_287.bulkPosTex(
    transformation: Matrix4fc,
    leftX: Float,
    topY: Float,
    rightX: Float,
    bottomY: Float,
    nTexU: Float,
    nTexV: Float,
    nTexS: Float,
    nTexT: Float,
) {
    bufferPosTex(transformation, leftX, topY, 0f, nTexU, nTexV)
    bufferPosTex(transformation, leftX, bottomY, 0f, nTexU, nTexT)
    bufferPosTex(transformation, rightX, bottomY, 0f, nTexS, nTexT)
    bufferPosTex(transformation, rightX, topY, 0f, nTexS, nTexV)
}

fun class_287.bulkPosColorTex(
    transformation: Matrix4fc,
    leftX: Float,
    topY: Float,
    rightX: Float,
    bottomY: Float,
    r: Int,
    g: Int,
    b: Int,
    a: Int,
    nTexU: Float,
    nTexV: Float,
    nTexS: Float,
    nTexT: Float,
) {
    bufferPosColorTex(transformation, leftX, topY, 0f, r, g, b, a, nTexU, nTexV)
    bufferPosColorTex(transformation, leftX, bottomY, 0f, r, g, b, a, nTexU, nTexT)
    bufferPosColorTex(transformation, rightX, bottomY, 0f, r, g, b, a, nTexS, nTexT)
    bufferPosColorTex(transformation, rightX, topY, 0f, r, g, b, a, nTexS, nTexV)
}

private fun updateCacheVector(
    transformation: Matrix4fc,
    x: Float,
    y: Float,
    z: Float,
): Vector4fc {
    // w is set to 1 so the matrix's translation applies; JOML's mul stores the product in
    // cacheVector and returns it, so no new vector is made per vertex.
    return cacheVector.set(x, y, z, 1f).mul(transformation)
}
