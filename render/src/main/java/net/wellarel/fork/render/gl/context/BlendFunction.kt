/*
 * Holds a full blend state, meaning source and destination factors for color and for alpha, packed
 * as four shorts in one Long so the value class stays a single primitive. The getters unpack slots
 * 1 to 4 in constructor order: colorSrc, colorDst, alphaSrc, alphaDst. GLContext reads these to
 * call glBlendFunc or glBlendFuncSeparate. The companion defines Default and a set of Porter–Duff
 * operators.
 */
package net.wellarel.fork.render.gl.context

import net.wellarel.fork.util.common.pack4Shorts
import net.wellarel.fork.util.common.unpackShort1
import net.wellarel.fork.util.common.unpackShort2
import net.wellarel.fork.util.common.unpackShort3
import net.wellarel.fork.util.common.unpackShort4

@JvmInline
value class BlendFunction private constructor(val packedValue: Long) {
    // Alpha factors default to the color factors when omitted
    constructor(
        colorSrc: BlendFactor,
        colorDst: BlendFactor,
        alphaSrc: BlendFactor = colorSrc,
        alphaDst: BlendFactor = colorDst
    ) : this(pack4Shorts(colorSrc.value, colorDst.value, alphaSrc.value, alphaDst.value))

    val colorSrc: BlendFactor
        get() = BlendFactor(unpackShort1(packedValue))

    val colorDst: BlendFactor
        get() = BlendFactor(unpackShort2(packedValue))

    val alphaSrc: BlendFactor
        get() = BlendFactor(unpackShort3(packedValue))

    val alphaDst: BlendFactor
        get() = BlendFactor(unpackShort4(packedValue))

    override fun toString(): String {
        return "BlendFunction(colorSrc=$colorSrc, colorDst=$colorDst, alphaSrc=$alphaSrc, alphaDst=$alphaDst)"
    }

    companion object {
        /**
         * Color blends by source alpha: with alpha 0.25 the result is 0.25·src + 0.75·dst. The One
         * and Zero alpha pair writes the source alpha unchanged.
         */
        val Default: BlendFunction = BlendFunction(
            BlendFactor.SrcAlpha, BlendFactor.OneMinusSrcAlpha,
            BlendFactor.One, BlendFactor.Zero
        )

        /**
         * From here on the factor pairs follow the Porter–Duff operators for premultiplied color.
         * The two-argument entries reuse their color pair for alpha.
         */
        val Clear: BlendFunction = BlendFunction(BlendFactor.Zero, BlendFactor.Zero)

        val Src: BlendFunction = BlendFunction(BlendFactor.One, BlendFactor.Zero)

        val Dst: BlendFunction = BlendFunction(BlendFactor.Zero, BlendFactor.One)

        val SrcOver: BlendFunction = BlendFunction(BlendFactor.One, BlendFactor.OneMinusSrcAlpha)

        val DstOver: BlendFunction = BlendFunction(BlendFactor.OneMinusDstAlpha, BlendFactor.One)

        val SrcIn: BlendFunction = BlendFunction(BlendFactor.DstAlpha, BlendFactor.Zero)

        val DstIn: BlendFunction = BlendFunction(BlendFactor.Zero, BlendFactor.SrcAlpha)

        val SrcOut: BlendFunction = BlendFunction(BlendFactor.OneMinusDstAlpha, BlendFactor.Zero)

        val DstOut: BlendFunction = BlendFunction(BlendFactor.Zero, BlendFactor.OneMinusSrcAlpha)

        /**
         * The Zero and One alpha pair keeps the destination alpha, as atop requires. DstAtop's One
         * and Zero pair keeps the source alpha instead.
         */
        val SrcAtop: BlendFunction = BlendFunction(
            BlendFactor.DstAlpha, BlendFactor.OneMinusSrcAlpha,
            BlendFactor.Zero, BlendFactor.One
        )

        val DstAtop: BlendFunction = BlendFunction(
            BlendFactor.OneMinusDstAlpha, BlendFactor.SrcAlpha,
            BlendFactor.One, BlendFactor.Zero
        )
    }
}
