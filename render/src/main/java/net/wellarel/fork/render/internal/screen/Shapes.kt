package net.wellarel.fork.render.internal.screen

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import net.wellarel.fork.math.FloatPI
import net.wellarel.fork.math.FloatPIHalved
import net.wellarel.fork.math.fastCos
import net.wellarel.fork.math.fastSin

/**
 * Triangles of a shape as (x, y) pairs, three pairs a triangle, in the caller's coordinates. One
 * instance is reused for every shape, so shapes must be built and drawn one at a time.
 */
internal class Triangles {
    var points = FloatArray(1024)
        private set
    var size = 0
        private set

    fun clear() {
        size = 0
    }

    private fun point(x: Float, y: Float) {
        if (size + 2 > points.size) {
            points = points.copyOf(points.size * 2)
        }
        points[size++] = x
        points[size++] = y
    }

    /**
     * Wound counter-clockwise on screen (y grows downwards), so that it faces front with back-face
     * culling on, whichever way the caller lists its corners.
     */
    fun triangle(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        point(x1, y1)
        if ((x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1) > 0F) {
            point(x3, y3)
            point(x2, y2)
        } else {
            point(x2, y2)
            point(x3, y3)
        }
    }

    fun quad(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float, x4: Float, y4: Float) {
        triangle(x1, y1, x2, y2, x3, y3)
        triangle(x3, y3, x4, y4, x1, y1)
    }

    fun rect(leftX: Float, topY: Float, rightX: Float, bottomY: Float) {
        quad(leftX, topY, leftX, bottomY, rightX, bottomY, rightX, topY)
    }

    /**
     * Triangles from the center to each pair of neighboring outline points; closed joins the last
     * point to the first.
     */
    fun fan(centerX: Float, centerY: Float, outline: FloatArray, closed: Boolean) {
        val count = outline.size / 2
        val last = if (closed) count else count - 1
        for (index in 0 until last) {
            val next = (index + 1) % count
            triangle(centerX, centerY, outline[index * 2], outline[index * 2 + 1], outline[next * 2], outline[next * 2 + 1])
        }
    }

    /**
     * The band between two outlines with the same number of points.
     */
    fun strip(inner: FloatArray, outer: FloatArray, closed: Boolean) {
        val count = inner.size / 2
        val last = if (closed) count else count - 1
        for (index in 0 until last) {
            val next = (index + 1) % count
            quad(
                inner[index * 2], inner[index * 2 + 1], outer[index * 2], outer[index * 2 + 1],
                outer[next * 2], outer[next * 2 + 1], inner[next * 2], inner[next * 2 + 1]
            )
        }
    }

    /**
     * A half disk on the side that direction (radians) points to, e.g. a round cap.
     */
    fun halfDisk(centerX: Float, centerY: Float, radius: Float, direction: Float) {
        fan(centerX, centerY, arc(centerX, centerY, radius, direction - FloatPIHalved, FloatPI), false)
    }

    /**
     * A line from start to end, strokeWidth wide and centered on it, with half disks at both ends
     * when round.
     */
    fun line(startX: Float, startY: Float, endX: Float, endY: Float, strokeWidth: Float, round: Boolean) {
        val length = sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY))
        if (length == 0F) {
            return
        }
        val normalX = -(endY - startY) / length * strokeWidth / 2
        val normalY = (endX - startX) / length * strokeWidth / 2
        quad(
            startX + normalX, startY + normalY, startX - normalX, startY - normalY,
            endX - normalX, endY - normalY, endX + normalX, endY + normalY
        )
        if (round) {
            val direction = atan2(endY - startY, endX - startX)
            halfDisk(endX, endY, strokeWidth / 2, direction)
            halfDisk(startX, startY, strokeWidth / 2, direction + FloatPI)
        }
    }
}

/**
 * Enough segments that a curve of this radius and sweep looks round.
 */
internal fun segments(radius: Float, sweep: Float): Int =
    if (radius <= 0F) 1 else ceil(abs(sweep) * max(radius, 4F) / 3F).toInt().coerceIn(4, 360)

/**
 * Points on a circle from start through start + sweep (radians; positive turns clockwise on screen,
 * where y grows downwards), both ends included.
 */
internal fun arc(centerX: Float, centerY: Float, radius: Float, start: Float, sweep: Float, count: Int = segments(radius, sweep)): FloatArray {
    val points = FloatArray((count + 1) * 2)
    for (index in 0..count) {
        val angle = start + sweep * index / count
        points[index * 2] = centerX + radius * fastCos(angle)
        points[index * 2 + 1] = centerY + radius * fastSin(angle)
    }
    return points
}

/**
 * The outline of a rounded rectangle, clockwise from the top-left corner, with the same number of
 * points for any radii so that two outlines can be joined by a strip.
 */
internal fun roundedRect(
    leftX: Float, topY: Float, rightX: Float, bottomY: Float,
    topLeftRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, topRightRadius: Float,
    count: Int,
): FloatArray {
    // A radius never exceeds half the shorter side.
    val limit = max(min(rightX - leftX, bottomY - topY) / 2, 0F)
    val topLeft = topLeftRadius.coerceIn(0F, limit)
    val topRight = topRightRadius.coerceIn(0F, limit)
    val bottomRight = bottomRightRadius.coerceIn(0F, limit)
    val bottomLeft = bottomLeftRadius.coerceIn(0F, limit)
    // The quad is split along the diagonal from corner 3 to corner 1, so the corners must be
    // listed in order around the shape.
    return arc(leftX + topLeft, topY + topLeft, topLeft, FloatPI, FloatPIHalved, count) +
        arc(rightX - topRight, topY + topRight, topRight, 3 * FloatPIHalved, FloatPIHalved, count) +
        arc(rightX - bottomRight, bottomY - bottomRight, bottomRight, 0F, FloatPIHalved, count) +
        arc(leftX + bottomLeft, bottomY - bottomLeft, bottomLeft, FloatPIHalved, FloatPIHalved, count)
}
