/*
 * Draws lines, rectangles, rounded rectangles, circles, arcs, textures and text through one
 * stateless object, each method taking the matrices value of type class_4587 first. Every method
 * is an inline wrapper that passes its arguments by name to a matching extension function called
 * on matrices, such as drawLineImpl or fillTextureImpl, and that function does the drawing. Every
 * shape except the texture has a Color variant and a Shading variant, and the compiler picks the
 * overload from the static type of that argument. The text methods first turn a String or a
 * class_2561 into orderedText and then hand it on. No state is kept between calls, so the calls
 * need no particular order.
 */
package net.wellarel.fork.render.screen.draw

import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.minecraft.class_5481
import net.wellarel.fork.render.internal.screen.drawLineImpl
import net.wellarel.fork.render.internal.screen.fillRectImpl
import net.wellarel.fork.render.internal.screen.drawRectImpl
import net.wellarel.fork.render.internal.screen.fillRoundedRectImpl
import net.wellarel.fork.render.internal.screen.drawRoundedRectImpl
import net.wellarel.fork.render.internal.screen.fillCircleImpl
import net.wellarel.fork.render.internal.screen.drawCircleImpl
import net.wellarel.fork.render.internal.screen.fillArcImpl
import net.wellarel.fork.render.internal.screen.drawArcImpl
import net.wellarel.fork.render.internal.screen.fillTextureImpl
import net.wellarel.fork.render.internal.screen.drawTextImpl
import net.wellarel.fork.render.internal.screen.drawCenteredTextImpl
import net.wellarel.fork.render.screen.draw.shading.Shading
import net.wellarel.fork.render.text.TextConstants
import net.wellarel.fork.util.common.Color

@Suppress("NOTHING_TO_INLINE")
object Drawer {

    /**
     * Draw a line from (startX, startY) to (endX, endY).
     *
     * @param color The [Color] of the line
     * @param strokeWidth The width of the line
     * @param strokeCap The [StrokeCap] of the line
     */
    inline fun drawLine(
        matrices: class_4587,

        color: Color,

        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,

        strokeWidth: Float = 1F,
        strokeCap: StrokeCap = StrokeCap.Butt
    ) {
        // Arguments go through by name, so reordering the parameters of drawLineImpl changes
        // nothing here, but renaming them breaks this call. Defaults are filled in at the call
        // site: drawLine(m, c, 0F, 0F, 10F, 0F) passes strokeWidth 1F and a Butt cap.
        matrices.drawLineImpl(
            color = color,
            startX = startX,
            startY = startY,
            endX = endX,
            endY = endY,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap
        )
    }

    /**
     * Draws the same line as the Color overload but colours it with a Shading, and the compiler
     * picks this overload whenever the second argument's static type is Shading.
     */
    inline fun drawLine(
        matrices: class_4587,

        shading: Shading,

        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,

        strokeWidth: Float = 1F,
        strokeCap: StrokeCap = StrokeCap.Butt
    ) {
        // No checks are made here, so a zero-length line or a zero stroke width reaches the
        // implementation as given.
        matrices.drawLineImpl(
            shading = shading,
            startX = startX,
            startY = startY,
            endX = endX,
            endY = endY,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap
        )
    }

    /**
     * Fill a rectangle with given [color].
     */
    inline fun fillRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float
    ) {
        // The edges pass through unchanged, so only fillRectImpl decides what happens when leftX
        // exceeds rightX or topY exceeds bottomY.
        matrices.fillRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY
        )
    }

    /**
     * Fill a rectangle with given [shading].
     */
    inline fun fillRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float
    ) {
        // Mirrors the Color fill above and differs only in passing shading to the other
        // fillRectImpl overload.
        matrices.fillRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY
        )
    }

    /**
     * Draw an outline of rectangle.
     *
     * @param strokeWidth The stroke width
     * @param strokeJoin The [StrokeJoin]
     */
    inline fun drawRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,

        strokeWidth: Float = 1F,
        strokeJoin: StrokeJoin = StrokeJoin.Miter
    ) {
        // Stroke width defaults to 1F and the join to Miter, and both defaults are resolved at
        // each call site.
        matrices.drawRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            strokeWidth = strokeWidth,
            strokeJoin = strokeJoin
        )
    }

    /**
     * Draw an outline of rectangle.
     *
     * @param strokeWidth The stroke width
     * @param strokeJoin The [StrokeJoin]
     */
    inline fun drawRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,

        strokeWidth: Float = 1F,
        strokeJoin: StrokeJoin = StrokeJoin.Miter
    ) {
        // Edges, width and join reach drawRectImpl unchanged.
        matrices.drawRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            strokeWidth = strokeWidth,
            strokeJoin = strokeJoin
        )
    }

    /**
     * Fill rounded rectangle with given color.
     */
    inline fun fillRoundedRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        radius: Float
    ) {
        // Copies the single radius into all four corner radii, so radius 4F reaches
        // fillRoundedRectImpl as four 4F corners. No clamping against the rectangle's size happens
        // here.
        matrices.fillRoundedRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = radius,
            bottomLeftRadius = radius,
            bottomRightRadius = radius,
            topRightRadius = radius
        )
    }

    /**
     * Fill rounded rectangle with given shading.
     */
    inline fun fillRoundedRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        radius: Float
    ) {
        // Expands radius four ways, as the Color variant does, so this call and the per-corner
        // overload with four equal values give fillRoundedRectImpl identical arguments.
        matrices.fillRoundedRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = radius,
            bottomLeftRadius = radius,
            bottomRightRadius = radius,
            topRightRadius = radius
        )
    }

    /**
     * Fill rounded rectangle with varied shape.
     */
    inline fun fillRoundedRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        topLeftRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        topRightRadius: Float
    ) {
        // Positional callers must give the radii in parameter order topLeft, bottomLeft,
        // bottomRight, topRight, which runs anticlockwise. Passing them clockwise swaps the
        // bottom-left and top-right values, and named arguments avoid this.
        matrices.fillRoundedRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = topLeftRadius,
            bottomLeftRadius = bottomLeftRadius,
            bottomRightRadius = bottomRightRadius,
            topRightRadius = topRightRadius
        )
    }

    /**
     * Fill rounded rectangle with varied shape.
     */
    inline fun fillRoundedRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        topLeftRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        topRightRadius: Float
    ) {
        // Each radius goes to the parameter of the same name, so the anticlockwise order noted for
        // the Color overload applies here as well.
        matrices.fillRoundedRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = topLeftRadius,
            bottomLeftRadius = bottomLeftRadius,
            bottomRightRadius = bottomRightRadius,
            topRightRadius = topRightRadius
        )
    }

    /**
     * Draw an outline of rounded rectangle.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawRoundedRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        radius: Float,

        strokeWidth: Float = 1F
    ) {
        // One radius fills all four corners, and the stroke width defaults to 1F: radius 6F with
        // no width gives four 6F corners and a 1F outline.
        matrices.drawRoundedRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = radius,
            bottomLeftRadius = radius,
            bottomRightRadius = radius,
            topRightRadius = radius,
            strokeWidth = strokeWidth
        )
    }

    /**
     * Draw an outline of rounded rectangle.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawRoundedRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,
        radius: Float,

        strokeWidth: Float = 1F
    ) {
        // Expands the radius and fills in the width default as the Color overload above does.
        matrices.drawRoundedRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = radius,
            bottomLeftRadius = radius,
            bottomRightRadius = radius,
            topRightRadius = radius,
            strokeWidth = strokeWidth
        )
    }

    /**
     * Draw an outline of rounded rectangle with varied shape.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawRoundedRect(
        matrices: class_4587,

        color: Color,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,

        topLeftRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        topRightRadius: Float,

        strokeWidth: Float = 1F
    ) {
        // The four corner radii here have no defaults, so every corner must be given, and only
        // strokeWidth may be left out.
        matrices.drawRoundedRectImpl(
            color = color,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = topLeftRadius,
            bottomLeftRadius = bottomLeftRadius,
            bottomRightRadius = bottomRightRadius,
            topRightRadius = topRightRadius,
            strokeWidth = strokeWidth
        )
    }

    /**
     * Draw an outline of rounded rectangle with varied shape.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawRoundedRect(
        matrices: class_4587,

        shading: Shading,

        leftX: Float,
        topY: Float,
        rightX: Float,
        bottomY: Float,

        topLeftRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float,
        topRightRadius: Float,

        strokeWidth: Float = 1F
    ) {
        // Values pass through unchanged, and strokeWidth defaults to 1F.
        matrices.drawRoundedRectImpl(
            shading = shading,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            topLeftRadius = topLeftRadius,
            bottomLeftRadius = bottomLeftRadius,
            bottomRightRadius = bottomRightRadius,
            topRightRadius = topRightRadius,
            strokeWidth = strokeWidth
        )
    }

    /**
     * Fill circle with given color.
     */
    inline fun fillCircle(
        matrices: class_4587,

        color: Color,

        centerX: Float,
        centerY: Float,

        radius: Float
    ) {
        // Centre and radius are forwarded unchecked, so fillCircleImpl alone decides how a zero or
        // negative radius is handled.
        matrices.fillCircleImpl(
            color = color,
            centerX = centerX,
            centerY = centerY,
            radius = radius
        )
    }

    /**
     * Fill circle with given shading.
     */
    inline fun fillCircle(
        matrices: class_4587,

        shading: Shading,

        centerX: Float,
        centerY: Float,

        radius: Float
    ) {
        // Forwards the centre and radius by name to the Shading variant of fillCircleImpl.
        matrices.fillCircleImpl(
            shading = shading,
            centerX = centerX,
            centerY = centerY,
            radius = radius
        )
    }

    /**
     * Draw an outline of circle.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawCircle(
        matrices: class_4587,

        color: Color,

        centerX: Float,
        centerY: Float,

        radius: Float,

        strokeWidth: Float = 1F
    ) {
        // The width defaults to 1F, and drawCircleImpl decides where that width sits relative to
        // radius.
        matrices.drawCircleImpl(
            color = color,
            centerX = centerX,
            centerY = centerY,
            radius = radius,

            strokeWidth = strokeWidth
        )
    }


    /**
     * Draw an outline of circle.
     *
     * @param strokeWidth The stroke width
     */
    inline fun drawCircle(
        matrices: class_4587,

        shading: Shading,

        centerX: Float,
        centerY: Float,

        radius: Float,

        strokeWidth: Float = 1F
    ) {
        // All four values reach drawCircleImpl unchanged.
        matrices.drawCircleImpl(
            shading = shading,
            centerX = centerX,
            centerY = centerY,
            radius = radius,

            strokeWidth = strokeWidth
        )
    }

    /**
     * Fill a circular sector.
     *
     * @param startDegree Start angle in degree
     * @param sweepDegree Sweep angle in degree
     */
    inline fun fillArc(
        matrices: class_4587,

        color: Color,

        centerX: Float,
        centerY: Float,

        radius: Float,

        startDegree: Float,
        sweepDegree: Float
    ) {
        // Both angles are forwarded as given, so fillArcImpl handles any negative sweep or sweep
        // beyond 360 degrees.
        matrices.fillArcImpl(
            color = color,
            centerX = centerX,
            centerY = centerY,
            radius = radius,
            startDegree = startDegree,
            sweepDegree = sweepDegree
        )
    }

    /**
     * Fill a circular sector.
     *
     * @param startDegree Start angle in degree
     * @param sweepDegree Sweep angle in degree
     */
    inline fun fillArc(
        matrices: class_4587,

        shading: Shading,

        centerX: Float,
        centerY: Float,

        radius: Float,

        startDegree: Float,
        sweepDegree: Float
    ) {
        // Forwards the same centre, radius and angles to the Shading variant of fillArcImpl.
        matrices.fillArcImpl(
            shading = shading,
            centerX = centerX,
            centerY = centerY,
            radius = radius,
            startDegree = startDegree,
            sweepDegree = sweepDegree
        )
    }

    /**
     * Draw an outline of circular sector.
     *
     * @param startDegree Start angle in degree
     * @param sweepDegree Sweep angle in degree
     * @param strokeWidth The stroke width
     * @param strokeCap The [StrokeCap]
     */
    inline fun drawArc(
        matrices: class_4587,

        color: Color,

        centerX: Float,
        centerY: Float,

        radius: Float,

        startDegree: Float,
        sweepDegree: Float,

        strokeWidth: Float = 1F,
        strokeCap: StrokeCap = StrokeCap.Butt
    ) {
        // The defaults of a 1F width and a Butt cap match those of drawLine.
        matrices.drawArcImpl(
            color = color,
            centerX = centerX,
            centerY = centerY,
            radius = radius,
            startDegree = startDegree,
            sweepDegree = sweepDegree,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap
        )
    }

    /**
     * Draw an outline of circular sector.
     *
     * @param startDegree Start angle in degree
     * @param sweepDegree Sweep angle in degree
     * @param strokeWidth The stroke width
     * @param strokeCap The [StrokeCap]
     */
    inline fun drawArc(
        matrices: class_4587,

        shading: Shading,

        centerX: Float,
        centerY: Float,

        radius: Float,

        startDegree: Float,
        sweepDegree: Float,

        strokeWidth: Float = 1F,
        strokeCap: StrokeCap = StrokeCap.Butt
    ) {
        // Width and cap defaults are the same as in the Color overload.
        matrices.drawArcImpl(
            shading = shading,
            centerX = centerX,
            centerY = centerY,
            radius = radius,
            startDegree = startDegree,
            sweepDegree = sweepDegree,
            strokeWidth = strokeWidth,
            strokeCap = strokeCap
        )
    }

    /**
     * Fill a region of [texture] into the given area. By default the whole texture is
     * drawn at its own size, starting at ([leftX], [topY]).
     */
    inline fun fillTexture(
        matrices: class_4587,

        texture: class_2960,
        textureWidth: Float,
        textureHeight: Float,

        leftX: Float,
        topY: Float,

        textureRegionU: Float = 0F,
        textureRegionV: Float = 0F,
        textureRegionWidth: Float = textureWidth,
        textureRegionHeight: Float = textureHeight,

        rightX: Float = leftX + textureRegionWidth,
        bottomY: Float = topY + textureRegionHeight,

        fillMode: TextureFillMode = TextureFillMode.Stretch,

        tintColor: Color = Color.white
    ) {
        // Each default may use only parameters declared before it, which is why the region size
        // comes before rightX and bottomY. For a 256 by 256 texture at leftX 10 and topY 20 with
        // nothing else given, the region is 0, 0, 256, 256 and the target runs from 10, 20 to 266,
        // 276. Passing only a 16 by 16 region shrinks the target corner to 26, 36.
        matrices.fillTextureImpl(
            texture = texture,
            textureWidth = textureWidth,
            textureHeight = textureHeight,
            textureRegionU = textureRegionU,
            textureRegionV = textureRegionV,
            textureRegionWidth = textureRegionWidth,
            textureRegionHeight = textureRegionHeight,
            leftX = leftX,
            topY = topY,
            rightX = rightX,
            bottomY = bottomY,
            fillMode = fillMode,
            tintColor = tintColor
        )
    }

    /**
     * Draws a string from a top-left anchor in the given style, which defaults to
     * class_2583.field_24360. Font size and fallback colour default to the TextConstants values.
     */
    inline fun drawText(
        matrices: class_4587,

        text: String,

        leftX: Float,
        topY: Float,

        style: class_2583 = class_2583.field_24360,

        fontSize: Int = TextConstants.DefaultFontSize,

        defaultColor: Color = TextConstants.DefaultFontColor
    ) {
        // Builds orderedText from the string and a single style value, so that one style applies
        // to the whole string.
        val orderedText = class_5481.method_30747(text, style)

        // Only orderedText reaches drawTextImpl, so style affects the output only through the
        // conversion above.
        matrices.drawTextImpl(
            text = orderedText,
            leftX = leftX,
            topY = topY,

            fontSize = fontSize,

            defaultColor = defaultColor
        )
    }

    /**
     * Takes a class_2561 and has no style parameter. Its size parameter is called size, while the
     * String overload calls it fontSize, so callers using named arguments must pick the name that
     * matches the overload.
     */
    inline fun drawText(
        matrices: class_4587,

        text: class_2561,

        leftX: Float,
        topY: Float,

        size: Int = TextConstants.DefaultFontSize,

        defaultColor: Color = TextConstants.DefaultFontColor
    ) {
        // Builds orderedText through method_30937 on the given text.
        val orderedText = text.method_30937()

        // size is passed under the name fontSize, which drawTextImpl uses.
        matrices.drawTextImpl(
            text = orderedText,
            leftX = leftX,
            topY = topY,

            fontSize = size,

            defaultColor = defaultColor
        )
    }

    /**
     * Works like the String drawText, but the position is a centre point rather than a top-left
     * corner, and the size parameter here is called size.
     */
    inline fun drawCenteredText(
        matrices: class_4587,

        text: String,

        centerX: Float,
        centerY: Float,

        style: class_2583 = class_2583.field_24360,

        size: Int = TextConstants.DefaultFontSize,

        defaultColor: Color = TextConstants.DefaultFontColor
    ) {
        // Converts the string with the same single-style step as drawText.
        val orderedText = class_5481.method_30747(text, style)

        // Nothing here measures the text, so any width or height needed to centre it on centerX
        // and centerY is worked out inside drawCenteredTextImpl.
        matrices.drawCenteredTextImpl(
            text = orderedText,
            centerX = centerX,
            centerY = centerY,

            fontSize = size,

            defaultColor = defaultColor
        )
    }

    /**
     * Takes a class_2561 and draws it centred, with size and defaultColor defaulting to the
     * TextConstants values.
     */
    inline fun drawCenteredText(
        matrices: class_4587,

        text: class_2561,

        centerX: Float,
        centerY: Float,

        size: Int = TextConstants.DefaultFontSize,

        defaultColor: Color = TextConstants.DefaultFontColor
    ) {
        // Converts the text in the same way as the class_2561 drawText overload.
        val orderedText = text.method_30937()

        // Forwards the centre point and size as given, with no offset applied here.
        matrices.drawCenteredTextImpl(
            text = orderedText,
            centerX = centerX,
            centerY = centerY,

            fontSize = size,

            defaultColor = defaultColor
        )
    }
}
