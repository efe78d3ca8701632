/*
 * Draws a dashed border along a Compose shape as a drawing modifier. dashedBorderWithBrush
 * remembers a builder that createDashedDrawCache runs inside drawWithCache. That builder works out
 * the outline, stroke, clip path and inset once per cache and returns a draw block that draws the
 * content first and the border on top. A rectangular outline is stroked directly as an inset
 * dashed rectangle. Any other outline gets a widened dashed stroke of a smaller copy of the shape,
 * clipped to the outer outline, followed by a dashed hairline along the outer outline. Each
 * clipped step saves and restores the canvas so its clip does not reach later drawing.
 */
package dashedborder2

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import dashedborder.DashedBorderBrushStroke as AncillaryRequest
import androidx.compose.ui.unit.Dp

/**
 * Рисует пунктир по внешнему контуру с обрезкой по границам области рисования.
 */
private fun drawDashedClipped(
    drawScope: ContentDrawScope,
    isSimpleRoundRect: Boolean,
    outline: Outline,
    brush: Brush,
    onOff: DashedBorderOnOff,
    pathClip: Path,
) {
    val width = drawScope.size.width
    val height = drawScope.size.height

    val drawContext = drawScope.drawContext
    val previousSize = drawContext.size
    // The save here pairs with the restore in finally, so the clip rectangle is undone even if
    // drawing throws.
    drawContext.canvas.save()
    try {
        // Intersecting with the current bounds keeps the hairline dashes inside the area of the
        // node being drawn.
        drawContext.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
        // isSimpleRoundRect is computed from the inset outline, but drawDashedRoundRect casts the
        // outer outline to Outline.Rounded, so this branch needs the shape to give a rounded
        // outline at full size as well.
        if (isSimpleRoundRect) {
            drawDashedRoundRect(
                drawScope = drawScope,
                outline = outline,
                brush = brush,
                on = onOff.on,
                off = onOff.off,
            )
        } else {
            // Any other outline is dashed along pathClip, the outer outline's path, with a
            // zero-width Stroke, which Compose draws as a one-pixel hairline.
            drawScope.drawPath(
                path = pathClip,
                brush = brush,
                style = Stroke(
                    width = 0f,
                    pathEffect = PathEffect.dashPathEffect(
                        with(drawScope) {
                            // The dash interval array is [on, off] in pixels, converted with the
                            // scope's density at draw time.
                            floatArrayOf(
                                onOff.on.toPx(),
                                onOff.off.toPx(),
                            )
                        },
                    ),
                ),
            )
        }
    } finally {
        drawContext.canvas.restore()
        // The scope size is set back so later drawing in this scope sees the same bounds as before
        // this block.
        drawContext.size = previousSize
    }
}

/**
 * The colour is wrapped in a SolidColor, so the inspector reports it as color and value rather
 * than as a brush.
 */
fun Modifier.dashedBorderWithColor(
    width: Dp,
    color: Color,
    shape: Shape,
    on: Dp,
    off: Dp,
): Modifier {
    val brush = SolidColor(color)
    return dashedBorderWithBrush(
        width = width,
        brush = brush,
        shape = shape,
        on = on,
        off = off,
    )
}

/**
 * Рисует пунктирную рамку по контуру [shape].
 *
 * @param width Толщина рамки. [Dp.Hairline] рисуется толщиной в 1 пиксель.
 * @param brush Кисть рамки.
 * @param shape Форма рамки.
 * @param on Длина штриха.
 * @param off Длина промежутка между штрихами.
 */
fun Modifier.dashedBorderWithBrush(
    width: Dp,
    brush: Brush,
    shape: Shape,
    on: Dp,
    off: Dp,
): Modifier = composed(
    inspectorInfo = dashedBorderInspectorInfo(
        width = width,
        brush = brush,
        shape = shape,
    ),
) {
    // The lambda is rebuilt only when one of the five keys changes. A new lambda instance makes
    // drawWithCache rebuild its cache, while a stable one keeps the cache until the size changes.
    val cache = remember(shape, width, on, off, brush) {
        { drawWithCache: CacheDrawScope ->
            createDashedDrawCache(
                shape = shape,
                width = width,
                on = on,
                off = off,
                brush = brush,
                drawWithCache = drawWithCache,
            )
        }
    }
    this.then(Modifier.drawWithCache(cache))
}

/**
 * Рисует пунктирный скругленный прямоугольник по контуру [Outline.Rounded].
 */
private fun drawDashedRoundRect(
    drawScope: DrawScope,
    outline: Outline,
    brush: Brush,
    on: Dp,
    off: Dp,
) {
    // The cast throws if the outline is not Outline.Rounded. topLeftCornerRadius is used for all
    // four corners, which matches the outline only when it is a simple round rect with equal
    // corners.
    val roundRect = (outline as Outline.Rounded).roundRect
    drawScope.drawRoundRect(
        brush = brush,
        topLeft = Offset(roundRect.left, roundRect.top),
        size = Size(roundRect.width, roundRect.height),
        cornerRadius = roundRect.topLeftCornerRadius,
        style = Stroke(
            width = 0f,
            pathEffect = PathEffect.dashPathEffect(
                with(drawScope) { floatArrayOf(on.toPx(), off.toPx()) },
            ),
        ),
    )
}

// Без внутреннего контура рисуется обычный прямоугольник; иначе обводка внутреннего
// контура внутри clip, а поверх неё пунктир по внешнему контуру.
private fun drawDashedStroke(
    drawScope: ContentDrawScope,
    outlines: DashedBorderOutlines,
    paths: DashedBorderPaths,
    brushStroke: AncillaryRequest,
    onOff: DashedBorderOnOff,
    inset: Float,
) {
    val insetOutland = outlines.insetOutline
    val clip = paths.pathClip

    // Both values are null for an Outline.Rectangle, because that branch of createDashedDrawCache
    // sets neither of them.
    if (insetOutland == null || clip == null) {
        // The stroke is centred on the edge, so the rect is moved in by half its width and shrunk
        // by a full width. For example, a 4 px stroke on 100×50 draws a 96×46 rect at (2, 2),
        // fully inside the bounds.
        val strokeWidth = brushStroke.stroke.width
        val halfStroke = strokeWidth / 2
        drawScope.drawRect(
            brush = brushStroke.brush,
            topLeft = Offset(halfStroke, halfStroke),
            size = Size(
                drawScope.size.width - strokeWidth,
                drawScope.size.height - strokeWidth,
            ),
            style = brushStroke.stroke,
        )
    } else {
        // Only a rounded outline whose corners are all equal is drawn with drawRoundRect. Every
        // other inner outline uses insetPath.
        val isRound = (insetOutland is Outline.Rounded) && insetOutland.roundRect.isSimple
        val drawContext = drawScope.drawContext
        val previousSize = drawContext.size
        drawContext.canvas.save()

        try {
            val transform = drawContext.transform
            // Clipping to the outer outline trims the widened stroke, so only the band inside the
            // shape remains.
            transform.clipPath(clip)
            if (isRound)
                // The simple round rect is in the smaller shape's own coordinates, so the canvas
                // is shifted by inset. insetPath already carries that offset from createInsetPath.
                transform.translate(inset, inset)
            if (isRound) {
                val roundedRect = insetOutland.roundRect
                val cornerRadius = roundedRect.topLeftCornerRadius
                drawScope.drawRoundRect(
                    brush = brushStroke.brush,
                    topLeft = Offset(roundedRect.left, roundedRect.top),
                    size = Size(roundedRect.width, roundedRect.height),
                    cornerRadius = cornerRadius,
                    style = brushStroke.stroke,
                )
            } else if (paths.insetPath != null) {
                drawScope.drawPath(
                    paths.insetPath,
                    brushStroke.brush,
                    style = brushStroke.stroke,
                )
            }
        } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
        // The hairline along the outer outline is drawn after the restore, so it is not limited by
        // clipPath, only by the draw bounds.
        drawDashedClipped(drawScope, isRound, outlines.outline, brushStroke.brush, onOff, clip)
    }
}

/**
 * Строит путь внутреннего контура, сдвинутый на [inset]; для простого скругленного
 * прямоугольника путь не нужен.
 */
private fun createInsetPath(insetOutline: Outline, inset: Float): Path? {
    // A simple round rect yields null because drawDashedStroke draws it with drawRoundRect after
    // translating the canvas. Outline.Rectangle also yields null.
    return when (insetOutline) {
        is Outline.Generic -> {
            val path = Path()
            // A Generic outline is copied into a new path with the inset offset applied, leaving
            // the outline's own path untouched.
            path.addPath(insetOutline.path, Offset(inset, inset))
            path
        }

        is Outline.Rounded -> {
            if (!insetOutline.roundRect.isSimple) {
                val path = Path()
                path.addRoundRect(insetOutline.roundRect)
                // A non-simple round rect cannot be drawn with one corner radius, so it is built
                // as a path and then shifted by inset.
                path.translate(Offset(inset, inset))
                return path
            }
            null
        }

        else -> null
    }
}

private fun dashedBorderInspectorInfo(
    width: Dp,
    brush: Brush,
    shape: Shape,
): InspectorInfo.() -> Unit = if (isDebugInspectorInfoEnabled) {
    {
        name = "border"
        properties["width"] = width
        // A SolidColor is reported as both the color property and the inspector value. Any other
        // brush is reported under brush.
        if (brush is SolidColor) {
            properties["color"] = brush.value
            value = brush.value
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    }
} else {
    NoInspectorInfo
}

/**
 * Превращает [Outline] в [Path] для обрезки при рисовании.
 */
private fun createOutlinePath(outline: Outline): Path? {
    // A Generic outline returns its own path object, not a copy. A rounded outline becomes a new
    // round-rect path, and Outline.Rectangle yields null.
    return when (outline) {
        is Outline.Generic -> {
            outline.path
        }

        is Outline.Rounded -> {
            val path = Path()
            path.addRoundRect(outline.roundRect)
            path
        }

        else -> null
    }
}

private fun createDashedDrawCache(
    shape: Shape,
    width: Dp,
    on: Dp,
    off: Dp,
    brush: Brush,
    drawWithCache: CacheDrawScope,
): DrawResult {
    // This full-size outline provides the clip path and the path of the dashed hairline.
    val outlineCompose: Outline =
        shape.createOutline(drawWithCache.size, drawWithCache.layoutDirection, drawWithCache)
    // Dp.Hairline maps to exactly one pixel, as the KDoc of dashedBorderWithBrush states.
    val widthPx = if (width == Dp.Hairline) {
        1f
    } else {
        with(drawWithCache) { width.toPx() }
    }

    var insetOutland: Outline? = null
    var dashedStroke: Stroke? = null
    var pathClip: Path? = null
    var pathWithInset: Path? = null
    var inset = 0f
    // A non-positive width or a zero-sized layout leaves dashedStroke null, so the draw block
    // draws only the content.
    if ((widthPx > 0f) && (drawWithCache.size.minDimension > 0f)) {
        // A rectangle needs no clip, because drawDashedStroke insets a stroke of exactly widthPx.
        if (outlineCompose is Outline.Rectangle) {
            dashedStroke = Stroke(
                width = widthPx,
                pathEffect = PathEffect.dashPathEffect(
                    with(drawWithCache) { floatArrayOf(on.toPx(), off.toPx()) },
                ),
            )
        } else {
            // Обводка шире рамки и сдвинута внутрь, чтобы после обрезки по внешнему
            // контуру осталась полоса заданной толщины.
            val strokeWidth = widthPx * 1.2f
            // inset works out to 0.4 × widthPx. For widthPx 10, the stroke is 12 px wide and the
            // inset is 4 px. Centred on the inner edge, the stroke spans −2 to 10 px from the
            // outer edge, and the clip removes the part below 0, leaving a 10 px band.
            inset = widthPx - (strokeWidth / 2)
            val availableWidth = drawWithCache.size.width - (inset * 2)
            val availableHeight = drawWithCache.size.height - (inset * 2)
            // The shape is asked for an outline at the reduced size rather than scaled, so its
            // corner sizes come from the shape's own rules for that size.
            insetOutland = shape.createOutline(
                Size(availableWidth, availableHeight),
                drawWithCache.layoutDirection,
                drawWithCache,
            )
            dashedStroke = Stroke(
                width = strokeWidth,
                pathEffect = PathEffect.dashPathEffect(
                    with(drawWithCache) { floatArrayOf(on.toPx(), off.toPx()) },
                ),
            )
            pathClip = createOutlinePath(outlineCompose)
            pathWithInset = createInsetPath(insetOutline = insetOutland, inset = inset)
        }
    }

    // Everything above is computed once per cache, and the returned block only reuses these values
    // on each draw.
    return drawWithCache.onDrawWithContent {
        drawDashedContent(
            stroke = dashedStroke,
            outline = outlineCompose,
            insetOutline = insetOutland,
            insetPath = pathWithInset,
            pathClip = pathClip,
            brush = brush,
            on = on,
            off = off,
            inset = inset,
            drawScope = this,
        )
    }
}

private fun drawDashedContent(
    stroke: Stroke?,
    outline: Outline,
    insetOutline: Outline?,
    insetPath: Path?,
    pathClip: Path?,
    brush: Brush,
    on: Dp,
    off: Dp,
    inset: Float,
    drawScope: ContentDrawScope,
) {
    // The content is drawn first so the border is painted on top of it.
    drawScope.drawContent()
    // A null stroke means a non-positive width or an empty layout, and then no border is drawn.
    if (stroke != null) {
        drawDashedStroke(
            drawScope = drawScope,
            outlines = DashedBorderOutlines(
                outline = outline,
                insetOutline = insetOutline,
            ),
            paths = DashedBorderPaths(
                insetPath = insetPath,
                pathClip = pathClip,
            ),
            brushStroke = AncillaryRequest(
                brush = brush,
                stroke = stroke,
            ),
            onOff = DashedBorderOnOff(
                on = on,
                off = off,
            ),
            inset = inset,
        )
    }
}
