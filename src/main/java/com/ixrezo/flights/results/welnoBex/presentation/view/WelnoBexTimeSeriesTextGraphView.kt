/*
 * Renders a price-insight time-series panel: a fixed-height, focusable box that announces the
 * supplied message for accessibility, with tier labels and horizontal lines drawn on a canvas
 * behind it and an icon-and-text column centered on top. WelnoBexTimeSeriesTextGraphView reads the
 * vertical legend pairs from the UI model and places each tier relative to the first pair's value.
 * It hands the centered content to EGTimeSeriesIconTextView, which looks up the icon drawable by
 * its resource name.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import android.graphics.Rect

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexTimeSeriesTextGraphUiModel
import com.renvarix.egds.components.core.composables.w0_2
import com.renvarix.egds.components.core.composables.z_2
import com.renvarix.egds.tokens.R

import h62.d_2

import w1.j_2

/**
 * The legend must hold at least one pair, because the first pair's value is always read as the top
 * tier; each pair is a text label and a numeric tier value.
 */
@Composable
fun WelnoBexTimeSeriesTextGraphView(timeSeriesTextGraphUiModel: WelnoBexTimeSeriesTextGraphUiModel, messageIconId: String, messageIconText: String, messageAccessibility: String ) {
        val context = LocalContext.current
        // Read in pixels, so the same value works as the paint's text size and as the vertical
        // offset that moves each label's baseline below its line.
        val textHeight = context.resources.getDimension(com.ixrezo.flights.R.dimen.flight_price_insight_legend_text_height)
        var componentModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.sizing__3x))
            .height(dimensionResource(id = com.ixrezo.flights.R.dimen.sizing__one_forty_nine))
            .focusable()
        // The whole panel is announced as one accessibility message, and the focusable modifier
        // above lets it take focus for that announcement.
        componentModifier = componentModifier.semantics { contentDescription = messageAccessibility }
        Box(componentModifier) {
            Spacer(
                Modifier
                    .height(dimensionResource(id = R.dimen.sizing__2x))
            )

            Box(
                modifier = Modifier
                    .semantics { testTag = "timeSeriesBase" }
                    .fillMaxWidth()
                    .height(
                        height = dimensionResource(id = com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_tier_height)
                    )
                    .align(Alignment.TopCenter)
                    .drawBehind {
                        // Index 0 of this ordered list sets the top tier; every other tier's y
                        // position is its value's distance below that top value, scaled by the
                        // tier height dimension.
                        val verticalLegend = timeSeriesTextGraphUiModel.verticalLegend.toList()
                        val topTier = verticalLegend[0].second.toFloat()
                        //space for the line
                        var spaceForLine = context.resources.getDimension(R.dimen.sizing__0x)
                        // Only a legend of exactly four tiers gets the extra top offset; any other
                        // count keeps the sizing__0x dimension.
                        if(verticalLegend.size == 4) {
                            spaceForLine = context.resources
                                .getDimension(com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_tier_line)
                        }
                        val paint = android.graphics.Paint().apply {
                            textSize = textHeight
                            color = context.getColor(R.color.neutral__1__500)

                            Modifier.wrapContentWidth().height(textHeight.dp)
                        }
                        //tier labels and lines
                        val boundsRect = Rect()
                        var maxWidth = 0
                        // For example, with topTier 3, a pair valued 1 and a tier height of 20 px,
                        // the line sits at y = (3 - 1) * 20 + spaceForLine = 40 + spaceForLine,
                        // and the label's baseline sits half a text height lower.
                        for (i in verticalLegend.indices) {
                            drawContext.canvas.nativeCanvas.drawText(
                                verticalLegend[i].first,
                                context.resources.getDimension(R.dimen.sizing__0x),
                                ((topTier - verticalLegend[i].second.toFloat()) * context.resources.getDimension(com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_tier_height) + (textHeight / 2) + spaceForLine),
                                paint
                            )
                            paint.getTextBounds(verticalLegend[i].first, 0, verticalLegend[i].first.length, boundsRect)
                            // maxWidth is a running maximum, so each line starts just right of the
                            // widest label measured so far, counting the current one, rather than
                            // the widest label in the whole legend.
                            if (maxWidth < boundsRect.width()) {
                                maxWidth = boundsRect.width()
                            }
                            // The line uses the same y as the label minus the half-text-height
                            // shift and runs to the full width of the drawing area.
                            drawLine(
                                color = Color(context.getColor(R.color.neutral__1__200)),
                                start = Offset(
                                    maxWidth.toFloat() + context.resources.getDimension(R.dimen.spacing__1x),
                                    (topTier - verticalLegend[i].second.toFloat()) * context.resources.getDimension(com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_tier_height) + spaceForLine,
                                ),
                                end = Offset(
                                    size.width,
                                    (topTier - verticalLegend[i].second.toFloat()) * context.resources.getDimension(com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_tier_height) + spaceForLine
                                ),
                                strokeWidth = context.resources.getDimension(R.dimen.sizing__quarter)
                            )
                        }
                    }
            )

            // Declared after the canvas box, so it is laid over the tier lines and centered within
            // the panel.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semantics { testTag = "timeSeriesTextViewIconContainer" }
            ){
                EGTimeSeriesIconTextView(messageIconId, messageIconText)
            }
        }
}

@Composable
fun EGTimeSeriesIconTextView(messageIconId: String, messageIconText: String) {
    val context = LocalContext.current
    // Keyed on the icon name, so the lookup by name runs again only when that name changes;
    // getIdentifier yields 0 when no drawable of that name exists in the app package.
    val idForIcon: Int = remember(messageIconId) {
        context.resources.getIdentifier(messageIconId, "drawable", context.packageName)
    }

    Column {
        // The tint depends only on the icon name: icon__timeline gets accent__1__500 and every
        // other name gets accent__4__500.
        z_2(
            idForIcon,
            k52.a_2.M,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .semantics { testTag = "timeSeriesIcon" },
            imageTint = if (messageIconId == "icon__timeline") R.color.accent__1__500 else R.color.accent__4__500,
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.spacing__5x)))
        // The message text gets a fixed width from the timeseries text width dimension, with its
        // own test tag for UI tests.
        w0_2(
            messageIconText,
            style = h62.a_2.c_2(
                type = d_2.NORMAL,
                emphasis = h62.c_2.EMPHASIS,
                size = j_2.b.a()
            ),
            modifier = Modifier
                .semantics { testTag = "timeSeriesTextView" }
                .width(dimensionResource(id = com.ixrezo.flights.R.dimen.flight_price_insight_timeseries_text_width))
        )
    }
}
