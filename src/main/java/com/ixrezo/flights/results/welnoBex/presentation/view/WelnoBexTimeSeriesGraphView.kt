/*
 * Draws a price time-series chart on a Compose canvas. It shows a column of price labels with
 * horizontal tier lines, a solid curve and an optional dashed curve, a ring on the last solid
 * point, and an optional average price label with its own line on the right.
 * WelnoBexTimeSeriesGraphView does all the drawing inside one drawBehind block, in this order:
 * tier labels and lines, horizontal labels, curves, marker, average label. The top-level helpers
 * are plain functions it calls for curve control points, reserved right-hand width, horizontal
 * label positions and text alignment. The left start x and the widest label width are computed
 * while drawing the tier labels and feed every later step, so the order of steps matters.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import android.graphics.Paint
import android.graphics.Rect

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.ixrezo.android.design.extensions.getFloatResource
import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexTimeSeriesGraphUiModel
import com.ixrezo.flights.R

import q1.c0_2

/**
 * Renders the chart from the model. The outer box carries focus, the accessibility description and
 * a test tag, and the inner box of tier height does the drawing.
 */
@Composable
fun WelnoBexTimeSeriesGraphView(
    graphUiModel: WelnoBexTimeSeriesGraphUiModel
) {
    val context = LocalContext.current
    // Read once in pixels and reused as the text size of every label and to centre labels on their
    // lines.
    val labelHeight = context.resources.getDimension(R.dimen.flight_price_insight_legend_text_height)
    Box(
        Modifier
            .fillMaxWidth()
            .focusable(true)
            .height(dimensionResource(R.dimen.sizing__one_sixty_one))
            .semantics {
                // The whole chart is exposed to accessibility as one node whose description is the
                // string form of the model's accessibility value.
                contentDescription = graphUiModel.accessibility.toString()
                testTag = "timeSeriesGraph"
            }
            .padding(horizontal = dimensionResource(com.renvarix.egds.tokens.R.dimen.sizing__3x))
    ) {
        Spacer(Modifier.height(dimensionResource(com.renvarix.egds.tokens.R.dimen.sizing__2x)))
        Box(
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.flight_price_insight_timeseries_tier_height))
                .align(Alignment.TopCenter)
                .semantics {
                    testTag = "timeSeriesGraphContainer"
                }
                .drawBehind {
                    // Highest tier comes first and is drawn at the top
                    val verticalLabels = graphUiModel.verticalLabels.reversed()
                    // Every vertical position is measured down from this top-tier value: a label
                    // with value v sits (maxValue - v) tier heights below the top. With maxValue
                    // 3, a label of value 1 and a tier height of 40 px, its line lies 80 px down
                    // before offsets. Index 0 is read, so at least one vertical label is required.
                    val maxValue = verticalLabels[0].first.toFloat()
                    val tierTwoOffset: Float
                    // With exactly four tier labels, everything tied to tiers is pushed down by
                    // the tier line dimension. Any other count uses the zero sizing token, so
                    // there is no shift.
                    tierTwoOffset = if (verticalLabels.size == 4) {
                        context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_line)
                    } else {
                        context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__0x)
                    }
                    val solidLine = graphUiModel.solidLine
                    val dottedLine = graphUiModel.dottedLine
                    val strokeWidth = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.elevation__3)
                    val secondaryStrokeWidth = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.elevation__2)
                    // Starts as the full drawing width and shrinks when room is reserved for the
                    // average price label; it is the right end of every tier line.
                    var graphWidth = drawContext.size.width
                    // Left edge where lines and curves begin; the label loop replaces it with the
                    // widest label so far plus one spacing unit.
                    var startValue = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.spacing__1x)
                    val paint = Paint().apply {
                        textSize = labelHeight
                        color = context.getColor(com.renvarix.egds.tokens.R.color.neutral__1__500)
                        c0_2.e.d()
                        Modifier
                            .semantics { testTag = "verticalLegend" }
                            .wrapContentWidth()
                            .height(labelHeight.dp)
                    }
                    // Default room kept free on the right. With a dashed line present it widens to
                    // the average label's widest line, and graphWidth loses that amount.
                    var endSpacing = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__7x)
                    if (dottedLine != null) {
                        endSpacing = getGraphEndSpacing(paint, endSpacing, graphUiModel.averagePriceLabel)
                        graphWidth -= endSpacing
                    }
                    val textRect = Rect()
                    var verticalLabelWidth = 0
                    // Each pass draws a tier label at the left edge and a hairline across to
                    // graphWidth at the same tier height. The text baseline is shifted by half the
                    // label height, while the line is shifted by the top-spacing resource.
                    for (index in verticalLabels.indices) {
                        val verticalLabel = verticalLabels[index]
                        val verticalLabelValue = verticalLabel.first.toFloat()
                        drawContext.canvas.nativeCanvas.drawText(
                            verticalLabel.second,
                            context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__0x),
                            ((maxValue - verticalLabelValue) * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height))
                                    + labelHeight / 2 + tierTwoOffset,
                            paint
                        )
                        paint.getTextBounds(
                            verticalLabel.second,
                            0,
                            verticalLabel.second.length,
                            textRect
                        )
                        // verticalLabelWidth keeps a running maximum of label widths, so each tier
                        // line starts after the widest label measured so far. After the loop,
                        // startValue reflects the widest of all.
                        if (verticalLabelWidth < textRect.width()) {
                            verticalLabelWidth = textRect.width()
                        }
                        startValue = verticalLabelWidth + context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.spacing__1x)

                        drawLine(
                            color = Color(context.getColor(com.renvarix.egds.tokens.R.color.neutral__1__500)),
                            start = Offset(startValue, ((maxValue - verticalLabelValue) * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height)) + tierTwoOffset
                                    + context.resources.getFloatResource(R.dimen.price_insights_horizontal_lines_top_spacing)),
                            end = Offset(graphWidth, ((maxValue - verticalLabelValue) * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height)) + tierTwoOffset
                                    + context.resources.getFloatResource(R.dimen.price_insights_horizontal_lines_top_spacing)),
                            strokeWidth = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__quarter)
                        )
                    }

                    // Width of the plotting area between the label column and graphWidth;
                    // actualHeight is the inner box height, against which curve y fractions are
                    // scaled.
                    val actualWidth = graphWidth - startValue
                    val actualHeight = drawContext.size.height
                    // Span used to place horizontal labels: the reserved end spacing is taken off,
                    // or the fixed 13x sizing when no dashed line exists.
                    var horizontalLabelWidth = actualWidth - endSpacing
                    if (dottedLine == null) {
                        horizontalLabelWidth = actualWidth - context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__13x)
                    }
                    val horizontalLabelSpacing = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__3x__half)
                    val horizontalLabels = graphUiModel.horizontalLabels
                    if (horizontalLabels != null) {
                        for (index in horizontalLabels.indices) {
                            val horizontalLabel = horizontalLabels[index].second
                            // Labels are drawn below the tier area at a fixed y (tier height plus
                            // the horizontal label offset), with alignment chosen so the first one
                            // hugs the left and the last one can hug the right.
                            val xPos = getHorizontalLabelXCoordinates(startValue, horizontalLabelSpacing, index, horizontalLabels, dottedLine != null, actualWidth, horizontalLabelWidth)
                            val yPos = context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height) + context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_horizontal_label)
                            val p = Paint().apply {
                                textAlign = getGraphHorizontalLabelAlignment(index, horizontalLabels.size, dottedLine != null)
                                textSize = labelHeight
                                color = context.getColor(com.renvarix.egds.tokens.R.color.neutral__1__500)
                                c0_2.e.d()
                                Modifier
                                    .semantics { testTag = "horizontalLabels" }
                                    .width(verticalLabelWidth.dp)
                                    .height(labelHeight.dp)
                            }
                            drawContext.canvas.nativeCanvas.drawText(horizontalLabel, xPos, yPos, p)
                        }
                    }
                    // Points are spaced evenly, so n points give n - 1 steps. With a dashed line,
                    // an actualWidth of 300 px and 7 points give 50 px per step; without one, the
                    // step comes from the label span plus one label spacing.
                    var totalRenderingPoints = graphUiModel.totalHorizontalPoints - 1
                    var horizontalPointWidth = if (dottedLine == null) (horizontalLabelWidth + horizontalLabelSpacing) / totalRenderingPoints
                    else actualWidth / totalRenderingPoints
                    if (solidLine != null) {
                        val path = Path()
                        path.reset()
                        // Each point pair holds a y fraction of the box height first and an x step
                        // index second. A point (0.25, 3) with a 50 px step and startValue 40
                        // lands at x 190, a quarter of the way down. The solid path always begins
                        // at startValue, whatever the first point's index is.
                        path.moveTo(startValue, solidLine[0].first.toFloat() * actualHeight)
                        // Each neighbouring pair of points is joined with a cubic segment whose
                        // control points come from getControlPoints, ending exactly on the next
                        // point.
                        for (index in 0 until solidLine.size - 1) {
                            val x1 = (solidLine[index].second.toFloat() * horizontalPointWidth) + startValue
                            val y1 = solidLine[index].first.toFloat() * actualHeight
                            val x2 = (solidLine[index + 1].second.toFloat() * horizontalPointWidth) + startValue
                            val y2 = solidLine[index + 1].first.toFloat() * actualHeight
                            val controlPoints: List<Pair<Float, Float>> = getControlPoints(x1, y1, x2, y2)
                            path.cubicTo(controlPoints[0].first, controlPoints[0].second, controlPoints[1].first, controlPoints[1].second, (solidLine[index + 1].second.toFloat() * horizontalPointWidth) + startValue, solidLine[index + 1].first.toFloat() * actualHeight)
                        }
                        drawPath(
                            path = path,
                            color = Color(context.getColor(com.renvarix.egds.tokens.R.color.accent__1__500)),
                            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                        )
                    }
                    if (dottedLine != null) {
                        val path = Path()
                        path.reset()
                        // Unlike the solid curve, the dashed path starts at its first point's own
                        // x, so it can begin part way along the graph.
                        path.moveTo((dottedLine[0].second.toFloat() * horizontalPointWidth) + startValue, dottedLine[0].first.toFloat() * actualHeight)
                        for (index in 0 until dottedLine.size - 1) {
                            val x1 = (dottedLine[index].second.toFloat() * horizontalPointWidth) + startValue
                            val y1 = dottedLine[index].first.toFloat() * actualHeight
                            val x2 = (dottedLine[index + 1].second.toFloat() * horizontalPointWidth) + startValue
                            val y2 = dottedLine[index + 1].first.toFloat() * actualHeight
                            val controlPoints = getControlPoints(x1, y1, x2, y2)
                            path.cubicTo(controlPoints[0].first, controlPoints[0].second, controlPoints[1].first, controlPoints[1].second, (dottedLine[index + 1].second.toFloat() * horizontalPointWidth) + startValue, dottedLine[index + 1].first.toFloat() * actualHeight)
                        }
                        // Same colour and round cap as the solid curve but thinner, with a dash
                        // pattern taken from two dimension resources and no phase offset.
                        drawPath(
                            path = path,
                            color = Color(context.getColor(com.renvarix.egds.tokens.R.color.accent__1__500)),
                            style = Stroke(
                                width = secondaryStrokeWidth,
                                cap = StrokeCap.Round,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(context.resources.getFloatResource(R.dimen.price_insights_dotted_empty_space), context.resources.getFloatResource(R.dimen.price_insights_dotted_fill_space)), 0f)
                            )
                        )
                    }
                    // The last solid point gets a ring: a stroked outer circle, then a smaller
                    // filled circle in the background colour drawn over it. Swapping the two calls
                    // would lose the hollow centre.
                    if (solidLine != null) {
                        val xPos = (solidLine[solidLine.size - 1].second.toFloat() * horizontalPointWidth) + startValue
                        drawCircle(
                            color = Color(context.getColor(com.renvarix.egds.tokens.R.color.accent__1__500)),
                            radius = context.resources.getFloatResource(R.dimen.price_insights_outer_circle_radius),
                            center = Offset(xPos, solidLine[solidLine.size - 1].first.toFloat() * actualHeight),
                            style = Stroke(width = strokeWidth)
                        )
                        drawCircle(
                            color = Color(context.getColor(com.renvarix.egds.tokens.R.color.background_base)),
                            radius = context.resources.getFloatResource(R.dimen.price_insights_inner_circle_radius),
                            center = Offset(xPos, solidLine[solidLine.size - 1].first.toFloat() * actualHeight)
                        )
                    }

                    // The average price label and its line are drawn only when there is a dashed
                    // line and a label value. Its y uses the same tier mapping as the vertical
                    // labels, without the top spacing added to tier lines.
                    if (dottedLine != null) {
                        drawContext.canvas.nativeCanvas.apply {
                            val averagePriceLabel = graphUiModel.averagePriceLabel
                            if (averagePriceLabel != null) {
                                val yPos = ((maxValue - averagePriceLabel.first.toFloat())
                                        * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height)) + tierTwoOffset

                                // The label text is split on line breaks; the first part is drawn
                                // half a label height above the line and the second one label
                                // height below it. Both sit just right of graphWidth in the
                                // reserved space, so the text must hold at least one break.
                                val text: List<String> = averagePriceLabel.second.split("\n")
                                val p = Paint().apply {
                                    textSize = labelHeight
                                    color = context.getColor(com.renvarix.egds.tokens.R.color.text_default)
                                    c0_2.e.c()
                                    Modifier
                                        .width(verticalLabelWidth.dp)
                                        .height(labelHeight.dp)
                                }
                                drawText(
                                    text[0],
                                    graphWidth + context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__one),
                                    yPos - labelHeight / 2,
                                    p
                                )
                                val avgPriceValueParagraphPaint = Paint().apply {
                                    textSize = labelHeight
                                    color = context.getColor(com.renvarix.egds.tokens.R.color.text_default)
                                    c0_2.e.c()
                                    Paint.Align.RIGHT
                                    Modifier
                                        .semantics { testTag = "averageLabelValue" }
                                        .width(verticalLabelWidth.dp)
                                        .height(labelHeight.dp)
                                }
                                drawText(
                                    text[1],
                                    graphWidth + context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__one),
                                    yPos + labelHeight,
                                    avgPriceValueParagraphPaint
                                )
                                // The average line runs from just past the widest vertical label
                                // to graphWidth; its start x equals startValue as left by the
                                // label loop.
                                drawLine(
                                    color = Color(context.getColor(com.renvarix.egds.tokens.R.color.text_default)),
                                    start = Offset(
                                        verticalLabelWidth + context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.spacing__1x),
                                        ((maxValue - averagePriceLabel.first.toFloat())
                                                * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height)) + tierTwoOffset
                                    ),
                                    end = Offset(
                                        graphWidth,
                                        ((maxValue - averagePriceLabel.first
                                            .toFloat()) * context.resources.getDimension(R.dimen.flight_price_insight_timeseries_tier_height)) + tierTwoOffset
                                    ),
                                    strokeWidth = context.resources.getDimension(com.renvarix.egds.tokens.R.dimen.sizing__quarter)
                                )
                            }
                        }
                    }
                }
        )
    }
}

// Control points for a smooth cubic segment between two points
fun getControlPoints(x1: Float, y1: Float, x2: Float, y2: Float): List<Pair<Float, Float>> {
    // Builds the two control points for one cubic segment from (x1, y1) to (x2, y2).
    val controlPoints = ArrayList<Pair<Float, Float>>()
    // When the ends differ in height, the first control keeps y1 and the second keeps y2, so the
    // curve leaves and meets each point flat. The first sits two thirds of the way from x1 toward
    // x2, the second two thirds back from x2: for x1 0 and x2 30 they are (20, y1) and (10, y2).
    if (y2 > y1) {
        controlPoints.add(Pair((x1 + (x2 - x1) / 1.5f), y1))
        controlPoints.add(Pair((x2 - (x2 - x1) / 1.5f), y2))
    } else if (y2 < y1) {
        controlPoints.add(Pair((x1 + (x2 - x1) / 1.5f), y1))
        controlPoints.add(Pair((x2 - (x2 - x1) / 1.5f), y2))
    } else {
        // For a level segment the controls sit on the ends themselves, which gives a straight
        // line.
        controlPoints.add(Pair(x1, y1))
        controlPoints.add(Pair(x2, y2))
    }
    return controlPoints
}

// Widest line of the average price label, but never less than the default spacing
fun getGraphEndSpacing(paint: Paint, defaultEndSpacing: Float, averagePriceLabel: Pair<Float, String>?): Float {
    // A null label or empty text keeps the default; otherwise each line is measured with the given
    // paint and the widest wins.
    if (!averagePriceLabel?.second.isNullOrEmpty()) {
        val text: List<String> = averagePriceLabel?.second?.split("\n") ?: emptyList()
        val textWidth = text.fold(0f) { result, txt ->
            paint.measureText(txt, 0, txt.length).coerceAtLeast(result)
        }
        return textWidth.coerceAtLeast(defaultEndSpacing)
    }
    return defaultEndSpacing
}

/**
 * Maps a horizontal label's stored fraction to an x coordinate in the plotting area.
 */
fun getHorizontalLabelXCoordinates(
    startValue: Float, horizontalLabelSpacing: Float, index: Int, hLabel: List<Pair<Float, String>>, isTierAlvaRex: Boolean, actualWidth: Float, horizontalLabelWidth: Float
): Float {
    // The fraction scales either the whole plotting width, when the flag is set, or the label span
    // plus one spacing. A fraction of 0.5 over an actualWidth of 200 px with startValue 40 gives
    // 140.
    val xPos = (hLabel[index].first
            .toFloat() * (if (isTierAlvaRex) actualWidth else horizontalLabelWidth + horizontalLabelSpacing)) + startValue
    // With the flag set, the last label is pinned to the right end of the plotting area whatever
    // its fraction, matching its right alignment.
    if (index == hLabel.size - 1 && isTierAlvaRex) {
        return startValue + actualWidth
    }
    return xPos
}

/**
 * The last-label check comes first, so a single label is never left aligned: it is right aligned
 * with the flag set and centred otherwise. Among several labels, the first is left aligned and the
 * rest are centred.
 */
fun getGraphHorizontalLabelAlignment(index: Int, labelSize: Int, isTierAlvaRex: Boolean): Paint.Align {
    return if (index == labelSize - 1) {
        if (isTierAlvaRex) Paint.Align.RIGHT else Paint.Align.CENTER
    } else if (index == 0) Paint.Align.LEFT else Paint.Align.CENTER
}
