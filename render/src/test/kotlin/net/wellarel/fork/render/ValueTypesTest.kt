/*
 * Tests the small GL value types: the factor order and alpha defaults of BlendFunction, set
 * arithmetic on BufferBit, and how these types print. A single value prints as Type.Name and a
 * BufferBit set prints as Type[...]. A raw value with no name throws only when it is printed.
 */
package net.wellarel.fork.render

import net.wellarel.fork.render.gl.context.BlendFactor
import net.wellarel.fork.render.gl.context.BlendFunction
import net.wellarel.fork.render.gl.context.BufferBit
import net.wellarel.fork.render.gl.context.BufferDataUsage
import net.wellarel.fork.render.gl.context.ColorLogic
import net.wellarel.fork.render.screen.clip.ClipOp
import net.wellarel.fork.render.screen.draw.StrokeJoin
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ValueTypesTest {
    @Test
    fun blendFunctionPacksItsFourFactors() {
        // The constructor takes its arguments in the order color source, color destination, alpha
        // source, alpha destination.
        val function = BlendFunction(BlendFactor.OneMinusDstColor, BlendFactor.SrcAlpha, BlendFactor.DstAlpha, BlendFactor.One)
        assertEquals(
            listOf(BlendFactor.OneMinusDstColor, BlendFactor.SrcAlpha, BlendFactor.DstAlpha, BlendFactor.One),
            listOf(function.colorSrc, function.colorDst, function.alphaSrc, function.alphaDst)
        )
        // Omitted alpha factors repeat the color factors.
        val short = BlendFunction(BlendFactor.Zero, BlendFactor.OneMinusSrcAlpha)
        assertEquals(BlendFactor.Zero, short.alphaSrc)
        assertEquals(BlendFactor.OneMinusSrcAlpha, short.alphaDst)
        // toString names every field and prints each factor with its type prefix.
        assertEquals(
            "BlendFunction(colorSrc=BlendFactor.Zero, colorDst=BlendFactor.OneMinusSrcAlpha, " +
                "alphaSrc=BlendFactor.Zero, alphaDst=BlendFactor.OneMinusSrcAlpha)",
            short.toString()
        )
    }

    @Test
    fun bufferBitsSumContainAndPrint() {
        val depthAndColor = BufferBit.Color + BufferBit.Depth
        assertTrue(BufferBit.Depth in depthAndColor)
        assertFalse(BufferBit.Stencil in depthAndColor)
        // The set prints Depth before Color, not in the order the bits were added.
        assertEquals("BufferBit[Depth, Color]", depthAndColor.toString())
        assertEquals("BufferBit.Stencil", BufferBit.Stencil.toString())
        // Adding Stencil places it between Depth and Color when printed.
        assertEquals("BufferBit[Depth, Stencil, Color]", (depthAndColor + BufferBit.Stencil).toString())
    }

    @Test
    fun namesPrintAndUnknownValuesThrow() {
        assertEquals("BufferDataUsage.DynamicCopy", BufferDataUsage.DynamicCopy.toString())
        assertEquals("ColorLogic.DstAndInvertedSrc", ColorLogic.DstAndInvertedSrc.toString())
        assertEquals("ClipOp.Xor", ClipOp.Xor.toString())
        assertEquals("StrokeJoin.Round", StrokeJoin.Round.toString())
        // Building a factor from 0x1234, which matches no named factor, succeeds; only printing it
        // throws.
        assertThrows<IllegalStateException> { BlendFactor(0x1234).toString() }
    }
}
