package dashedborder

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * A modifier which draws a dashed border around the perimeter of the content using the provided [color].
 *
 * When current view is drawn, the border is displayed inside of the view's bounding box.
 *
 * @param width the width of the drawn border
 * @param color the color used for the border
 * @param shape shape defining the border outline
 * @param on the on width of the drawn border dash
 * @param off the off width of the drawn border dash
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    on: Dp,
    off: Dp,
): Modifier = dashedBorder(width, SolidColor(color), shape, on, off)

/**
 * A modifier which draws a dashed border around the perimeter of the content using the provided [Brush].
 *
 * When current view is drawn, the border is displayed inside of the view's bounding box.
 *
 * @param width the width of the drawn border
 * @param brush [Brush] color to use for the border (stylized)
 * @param shape shape defining the border outline
 * @param on the on width of the drawn border dash
 * @param off the off width of the drawn border dash
 */
fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    on: Dp,
    off: Dp,
): Modifier = composed(
    inspectorInfo = dashedBorderInspectorInfo(width, brush, shape)
) {
    this.then(
        Modifier.drawWithCache {
            // The outline is built for the full bounds. drawWithCache rebuilds everything below
            // when the size or layout direction changes.
            val outline = shape.createOutline(size, layoutDirection, this)

            // A hairline border is drawn one pixel wide
            val strokeWidth = if (width == Dp.Hairline) {
                1f
            } else {
                width.toPx()
            }

            val stroke: Stroke?
            val pathClip: Path?
            val insetPath: Path?
            val outlineInset: Outline?
            val inset: Float

            // A zero stroke width or an empty size leaves the stroke null, so only the content is
            // drawn.
            if (strokeWidth > 0f && size.minDimension > 0f) {
                // A rectangle needs no clip or inset path. The else branch of drawBorder offsets
                // it by half the stroke instead.
                if (outline is Outline.Rectangle) {
                    stroke = Stroke(
                        width = strokeWidth,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(on.toPx(), off.toPx()),
                        )
                    )
                    pathClip = null
                    insetPath = null
                    outlineInset = null
                    inset = 0f
                } else {
                    // Other outlines use a stroke 1.2 times wider, drawn around an outline inset by this amount
                    inset = (strokeWidth - (strokeWidth * 1.2f) / 2)
                    // The outline shrinks by the inset on every side, e.g. 100x50 with inset 4
                    // gives 92x42.
                    val insetSize = Size(
                        width = size.width - inset * 2,
                        height = size.height - inset * 2,
                    )

                    // Reset outline with new insetSize
                    outlineInset = shape.createOutline(insetSize, layoutDirection, this)
                    stroke = Stroke(
                        width = strokeWidth * 1.2f,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(on.toPx(), off.toPx()),
                        )
                    )

                    // Here the outline is Rounded or Generic, so this path is not null. It clips
                    // the wide stroke and carries the hairline edge.
                    pathClip = outlineToPath(outline)
                    // This is null for a simple round rect, which drawBorder draws with
                    // drawRoundRect instead.
                    insetPath = createInsetOutline(outlineInset, inset)
                }
            } else {
                stroke = null
                pathClip = null
                insetPath = null
                outlineInset = null
                inset = 0f
            }
            onDrawWithContent {
                // The content is drawn first so the border lies on top of it.
                drawContent()

                stroke?.let { notNullStroke ->
                    val outlines = DashedBorderOutlines(
                        outline = outline,
                        insetOutline = outlineInset,
                    )
                    val paths = DashedBorderPaths(
                        insetPath = insetPath,
                        pathClip = pathClip,
                    )
                    val brushStroke = DashedBorderBrushStroke(
                        brush = brush,
                        stroke = notNullStroke,
                    )
                    val onOff = DashedBorderOnOff(on = on, off = off)
                    drawBorder(
                        outlines = outlines,
                        paths = paths,
                        brushStroke = brushStroke,
                        onOff = onOff,
                        inset = inset,
                    )
                }
                // We need to draw on [drawWithContent] context and draw lines after content drawn
            }
        }
    )
}

/**
 * Draws the border clipped by the outline path, or as a plain rectangle when there is no inset outline
 */
private fun ContentDrawScope.drawBorder(
    outlines: DashedBorderOutlines,
    paths: DashedBorderPaths,
    brushStroke: DashedBorderBrushStroke,
    onOff: DashedBorderOnOff,
    inset: Float,
) {
    if (outlines.insetOutline != null && paths.pathClip != null) {
        // A simple round rect has one radius for every corner, so topLeftCornerRadius describes
        // all four.
        val isSimpleRoundRect = outlines.insetOutline is Outline.Rounded &&
                outlines.insetOutline.roundRect.isSimple
        withTransform({
            // Clipping to the full-size outline removes the part of the widened stroke outside the
            // bounds.
            clipPath(paths.pathClip)
            if (isSimpleRoundRect) {
                // The inset outline was built at the origin. The inset path already has this
                // offset built in, so only the round rect is moved.
                translate(inset, inset)
            }
        }) {
            if (isSimpleRoundRect) {
                // isSimpleRoundRect guarantees this is Outline.Rounded.
                val roundRect = outlines.insetOutline.roundRect
                drawRoundRect(
                    brush = brushStroke.brush,
                    topLeft = Offset(roundRect.left, roundRect.top),
                    size = Size(roundRect.width, roundRect.height),
                    cornerRadius = roundRect.topLeftCornerRadius,
                    style = brushStroke.stroke,
                )
            } else if (paths.insetPath != null) {
                drawPath(
                    path = paths.insetPath,
                    brush = brushStroke.brush,
                    style = brushStroke.stroke,
                )
            }
        }
        // This runs outside the clip and translation, so the dashed hairline traces the full-size
        // outline edge.
        drawDashedOutline(
            isSimpleRoundRect = isSimpleRoundRect,
            outline = outlines.outline,
            brush = brushStroke.brush,
            onOff = onOff,
            pathClip = paths.pathClip,
        )
    } else {
        val strokeWidth = brushStroke.stroke.width
        // Offsetting by half the stroke keeps it inside the bounds. Width 4 on 100x50 gives a rect
        // at (2,2) of 96x46.
        val halfStroke = strokeWidth / 2
        drawRect(
            brush = brushStroke.brush,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(
                width = size.width - strokeWidth,
                height = size.height - strokeWidth,
            ),
            style = brushStroke.stroke
        )
    }
}

/**
 * Draws a dashed hairline round rect using only the top-left radius.
 */
private fun DrawScope.drawRoundRectDashes(
    outline: Outline,
    brush: Brush,
    on: Dp,
    off: Dp,
) {
    // A non-Rounded outline throws here.
    val roundRect = (outline as Outline.Rounded).roundRect
    drawRoundRect(
        brush = brush,
        topLeft = Offset(roundRect.left, roundRect.top),
        size = Size(roundRect.width, roundRect.height),
        cornerRadius = roundRect.topLeftCornerRadius,
        style = Stroke(
            width = 0f,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(
                    on.toPx(),
                    off.toPx()
                )
            ),
        )
    )
}

/**
 * Draws the [outline] with a dashed hairline stroke, clipped to the bounds of the draw scope
 */
private fun ContentDrawScope.drawDashedOutline(
    isSimpleRoundRect: Boolean,
    outline: Outline,
    brush: Brush,
    onOff: DashedBorderOnOff,
    pathClip: Path,
) {
    // With default arguments the clip is the draw scope's own size.
    clipRect {
        if (isSimpleRoundRect) {
            drawRoundRectDashes(
                outline = outline,
                brush = brush,
                on = onOff.on,
                off = onOff.off
            )
        } else {
            // A zero width stroke draws a one-pixel hairline along the full-size outline.
            drawPath(
                path = pathClip,
                brush = brush,
                style = Stroke(
                    width = 0f,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(
                            onOff.on.toPx(),
                            onOff.off.toPx()
                        )
                    ),
                ),
            )
        }
    }
}

/**
 * Inspector info for [dashedBorder]
 */
private fun dashedBorderInspectorInfo(
    width: Dp,
    brush: Brush,
    shape: Shape,
) = debugInspectorInfo {
    name = "border"
    properties["width"] = width
    // A solid brush is reported as its color and as the inspector value. Other brushes are
    // reported as the brush itself.
    if (brush is SolidColor) {
        properties["color"] = brush.value
        value = brush.value
    } else {
        properties["brush"] = brush
    }
    properties["shape"] = shape
}

/**
 * Converts a rounded or generic [outline] to a [Path]; other outlines give null
 */
private fun outlineToPath(outline: Outline): Path? =
    when (outline) {
        is Outline.Rounded -> Path().apply {
            addRoundRect(outline.roundRect)
        }
        is Outline.Generic -> outline.path
        else -> null
    }

/**
 * Builds the path of [insetOutline] moved by [inset] on both axes,
 * or null for a simple round rect or a rectangle
 */
private fun createInsetOutline(
    insetOutline: Outline,
    inset: Float,
): Path? {
    // Round rects with unequal corners can't use drawRoundRect with a single radius, so they
    // become a path moved by the inset.
    if (insetOutline is Outline.Rounded && !insetOutline.roundRect.isSimple) {
        return Path().apply {
            addRoundRect(insetOutline.roundRect)
            translate(Offset(inset, inset))
        }
    }
    // The generic path is copied into a new path shifted by the inset.
    if (insetOutline is Outline.Generic) {
        return Path().apply {
            addPath(insetOutline.path, Offset(inset, inset))
        }
    }
    // Simple round rects are drawn directly and rectangles never reach this point.
    return null
}
