package net.wellarel.fork.render.shader.builtin

import net.minecraft.class_290
import net.minecraft.class_2960
import net.wellarel.fork.render.gl.GLContext
import net.wellarel.fork.render.internal.shader.ShaderManagerImpl
import net.wellarel.fork.render.shader.core.CoreProgram
import net.wellarel.fork.util.common.Color

/**
 * Makes the library's builtin shading program (assets/fork-render/shaders/core/shading.json) the
 * current shader and sets its uniforms: the kind of shading, its points and up to 16 color stops.
 * Points are in the same space as the vertices drawn with it.
 */
object ShadingUniform {
    /**
     * Sent as the ShadingType uniform to pick how the program shades.
     */
    private const val SOLID = 0
    private const val LINEAR = 1
    private const val RADIAL = 2
    private const val MAX_STOPS = 16

    /**
     * These shared arrays are reused by every call to avoid allocation. Entries past the current
     * stop count keep values from earlier calls, and StopCount says how many are current.
     */
    private val offsets = FloatArray(MAX_STOPS)
    private val colors = FloatArray(MAX_STOPS * 4)

    internal lateinit var program: CoreProgram
        private set

    /**
     * Registers the program; it is compiled on the next resource reload.
     */
    internal fun register() {
        // The program is read from assets/fork-render/shaders/core/shading.json.
        program = ShaderManagerImpl.registerCoreProgram(class_2960("fork-render", "shading"), class_290.field_1592, null)
    }

    fun useSolid(color: Color) {
        // Solid is a single stop at offset 0, and its points are unused zeros.
        use(SOLID, 0F, 0F, 0F, 0F, listOf(0F to color))
    }

    /**
     * Colors run from start (offset 0) to end (offset 1) and hold past both ends.
     */
    fun useLinearGradient(colorStops: List<Pair<Float, Color>>, startX: Float, startY: Float, endX: Float, endY: Float) {
        use(LINEAR, startX, startY, endX, endY, colorStops)
    }

    /**
     * Colors run from the center (offset 0) to radius (offset 1) and hold past it.
     */
    fun useRadialGradient(colorStops: List<Pair<Float, Color>>, centerX: Float, centerY: Float, radius: Float) {
        // The fourth point component is unused for radial shading.
        use(RADIAL, centerX, centerY, radius, 0F, colorStops)
    }

    /**
     * Callers must pass at most MAX_STOPS stops, or the writes overrun the shared arrays.
     */
    private fun use(type: Int, x: Float, y: Float, z: Float, w: Float, colorStops: List<Pair<Float, Color>>) {
        for (index in 0 until colorStops.size) {
            val (offset, color) = colorStops[index]
            offsets[index] = offset
            colors[index * 4] = color.nRed
            colors[index * 4 + 1] = color.nGreen
            colors[index * 4 + 2] = color.nBlue
            colors[index * 4 + 3] = color.nAlpha
        }
        GLContext.shaderProgram = program.native
        // Each setter is skipped when the program lacks a uniform of that name and type.
        program.getUniform1i("ShadingType")?.set(type)
        program.getUniform4f("ShadingPoints")?.set(x, y, z, w)
        program.getUniform1i("StopCount")?.set(colorStops.size)
        // Whole arrays of MAX_STOPS offsets and MAX_STOPS * 4 color floats are sent whatever the
        // stop count.
        program.getUniformFloatArray("StopOffsets")?.set(*offsets)
        program.getUniformFloatArray("StopColors")?.set(*colors)
    }
}
