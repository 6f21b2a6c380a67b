/*
 * Extension helpers on class_4587 that apply a translation, scaling or rotation, run a block, then
 * apply the inverse change rather than restoring a saved state. withSave instead brackets the
 * block with method_22903 before and method_22909 after. Rotation reuses one shared quaternion.
 */
package net.wellarel.fork.render.vertex

import net.minecraft.class_4587
import org.joml.Matrix4f
import org.joml.Quaternionf
import org.joml.Vector3f
import org.joml.Vector3fc

// TODO Consider to do some extra cache work

val class_4587.currentTransformation: Matrix4f
    get() = method_23760().method_23761()

inline fun class_4587.withSave(block: class_4587.() -> Unit) {
    method_22903()
    block(this)
    method_22909()
}

fun class_4587.translate(vector3f: Vector3f) {
    method_46416(vector3f.x, vector3f.y, vector3f.z)
}

inline fun class_4587.withTranslation(
    dx: Float = 0f,
    dy: Float = 0f,
    dz: Float = 0f,
    block: class_4587.() -> Unit,
) {
    method_46416(dx, dy, dz)
    block(this)
    // Undoing by the opposite translation only returns to the starting state if the block leaves
    // no net change of its own.
    method_46416(-dx, -dy, -dz)
}

inline fun class_4587.withTranslation(
    vector3f: Vector3fc,
    block: class_4587.() -> Unit,
) {
    val dx = vector3f.x()
    val dy = vector3f.y()
    val dz = vector3f.z()
    method_46416(dx, dy, dz)
    block(this)
    method_46416(-dx, -dy, -dz)
}

inline fun class_4587.withScaling(
    sx: Float = 1f,
    sy: Float = 1f,
    sz: Float = 1f,
    block: class_4587.() -> Unit,
) {
    method_22905(sx, sy, sz)
    block(this)
    // The reciprocal scale undoes the first call; for sx = 2 the second call scales by 0.5.
    method_22905(1f / sx, 1f / sy, 1f / sz)
}

fun class_4587.rotate(radian: Float, axis: Vector3fc) {
    // Should be equivalent to a Quaternionf(AxisAngle4f)
    cacheQuaternion.setAngleAxis(radian, axis.x(), axis.y(), axis.z())
    method_22907(cacheQuaternion)
}

inline fun class_4587.withRotation(
    radian: Float,
    axis: Vector3fc,
    block: class_4587.() -> Unit,
) {
    rotate(radian, axis)
    block(this)
    // rotate refills cacheQuaternion on each call, so the reverse rotation by -radian about the
    // same axis is computed fresh.
    rotate(-radian, axis)
}

private val cacheQuaternion = Quaternionf(0f, 0f, 0f, 1f)
