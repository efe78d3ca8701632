/*
 * Turns pricing-summary GraphQL fragments into the line-chart models ChartLineData, CardModel and
 * legend labels. For a summary data store the togglable chart wins and the time-series chart is
 * the fallback. A nullable toggle flag picks the checked, unchecked or default card message, which
 * drives both the icon message and the label text. Each datum's primary, secondary and reference
 * series become separate lists of DataPoint, and the first reference point becomes cpLegendData.
 * Sheet graph content is mapped to the same model through a generic point mapper.
 */
package welnobex.chart

import androidx.compose.runtime.Composable

import app.content.SentimentType

import com.bex.graphqlmodels.spinner.pricing.fragment.APIWelnoBexLegendData
import com.bex.graphqlmodels.spinner.pricing.fragment.CardMessage
import com.bex.graphqlmodels.spinner.pricing.fragment.ChartTitle
import com.bex.graphqlmodels.spinner.pricing.fragment.LegendEntry
import com.bex.graphqlmodels.spinner.pricing.fragment.PointValue
import com.bex.graphqlmodels.spinner.pricing.fragment.WelnoBexChart
import app.welnobex.WelnoBexSheetGraphContent
import com.bex.graphqlmodels.spinner.pricing.fragment.WelnoBexSummary

import com.renvarix.egds.components.core.R
import com.renvarix.egds.tokens.R as TokensR

import iconresources.getIconResourceId

import linechart.CardModel
import linechart.ChartLineData
import linechart.DataPoint
import linechart.DataResult
import linechart.LegendLabel
import linechart.ModuleLevel

import mappers.mapIconSize
import mappers.mapTextColor
import mappers.mapUnderline

import styles.ComposeFlags

import tokens.IconTokens

import typography.TextStyles

@Composable
internal fun WelnoBexSummary.DataStore.toChartLineData(
    isCurrentBookedAirlineIp: Boolean? = null,
): ChartLineData? {
    return togglableChart?.let {
        // Horizontal and vertical legends go through separate toLegendPoints calls with one
        // argument each, so both are kept; a null list gives an empty result. Only legends and the
        // icon message are passed in this branch, so no line or bar data is set from a togglable
        // chart.
        ChartLineData(
            horizontalLegends = toLegendPoints(
                horizontalLegends = it.legend.apiWelnoBexLegendData.horizontalLegends.orEmpty()
            ),
            verticalLabels = toLegendPoints(verticalLabels = it.legend.apiWelnoBexLegendData.verticalLabels),
            iconTextMessage = getIconTextMessage(
                when (isCurrentBookedAirlineIp) {
                    // The same flag is passed on below, where it also picks the icon color when
                    // the icon has no theme.
                    true -> it.checkedState.cardMessage
                    false -> it.uncheckedState.cardMessage
                    null -> it.defaultState.cardMessage
                },
                isCurrentBookedAirlineIp,
            ),
        )
    }
        ?: timeSeriesChart?.let { // fallback
            // Reached only when togglableChart is null; if timeSeriesChart is null too, the whole
            // result is null.
            ChartLineData(
                horizontalLegends = toLegendPoints(
                    horizontalLegends = it.legend.apiWelnoBexLegendData.horizontalLegends
                ),
                verticalLabels = toLegendPoints(verticalLabels = it.legend.apiWelnoBexLegendData.verticalLabels),
                barData = toLegendPoint(it.legend),
                secondaryLines = toSecondaryLinePoints(it.data),
                lines = toLinePoints(it.data),
                cpLegendData = getFirstPoint(it.data),
                numberOfLines = it.totalHorizontalPoints,
                fallbackChartTitle = toLegendLabel(it.legend),
            )
        }
}

/**
 * Uses the same true/false/null state choice as toChartLineData. If the chosen label text is null,
 * it falls through to the time-series label and then to an empty string, so callers never get
 * null.
 */
internal fun WelnoBexSummary.DataStore.getLabelText(isChecked: Boolean? = null): String {
    return togglableChart?.let {
        when (isChecked) {
            true -> it.checkedState.cardMessage.label?.labelText?.text
            false -> it.uncheckedState.cardMessage.label?.labelText?.text
            null -> it.defaultState.cardMessage.label?.labelText?.text
        }
    }
        ?: timeSeriesChart?.label?.labelText?.text
        ?: ""
}

/**
 * Null only when neither chart has a title.
 */
internal fun WelnoBexSummary.DataStore.getChartTitle(): ChartTitle? {
    return togglableChart?.title?.chartTitle
        ?: timeSeriesChart?.title?.chartTitle
}

/**
 * Returns null when getIconResourceId cannot resolve the icon id. A missing size falls back to
 * IconTokens.M.
 */
@Composable
internal fun getIconTextMessage(cardMessage: CardMessage, isMultipleLoyaltyBadge: Boolean?): CardModel? {
    return cardMessage.message.graphic.icon.let { icon ->
        icon.id.getIconResourceId()?.let {
            CardModel(
                icon = it,
                size = icon.size?.let { size -> mapIconSize(size) } ?: IconTokens.M,
                // Without a theme the color follows the toggle state.
                color = icon.theme?.getSentimentColor()
                    ?: if (isMultipleLoyaltyBadge == true) R.color.accent__4__500 else R.color.accent__1__500,
                text = cardMessage.message.text,
                style = ComposeFlags.IconText(typography = TextStyles.Defaults.iconMessage)
            )
        }
    }
}

/**
 * Null when the legend has no title or the title has no text.
 */
private fun toLegendLabel(data: WelnoBexChart.Legend): LegendLabel? {
    return data.apiWelnoBexLegendData.title?.text?.let {
        LegendLabel(
            label = it,
        )
    }
}

/**
 * Null without a bar legend item; unlike toLegendPoints, it sets the legendLabel typography.
 */
private fun toLegendPoint(legend: WelnoBexChart.Legend): DataResult? {
    return legend.apiWelnoBexLegendData.barLegend?.legendItem?.let {
        DataResult(
            value = it.value.toFloat(),
            chartDataPoint = ModuleLevel(
                text = ComposeFlags.Text(
                    color = mapTextColor(it.label.color),
                    isUnderline = mapUnderline(it.label.underline),
                    typography = TextStyles.Defaults.legendLabel,
                ),
                label = it.label.text
            ),
        )
    }
}

/**
 * Every reference series is mapped, but only the first point of the first datum that has one is
 * kept. For data [A without reference, B with points p1, p2], the result is p1. The result is null
 * when no datum has a reference series or that first series is empty.
 */
private fun getFirstPoint(data: List<WelnoBexChart.Datum>): DataPoint? {
    return data.mapNotNull {
        it.series.referenceSeries
    }.map {
        it.points.map {
            DataPoint(
                value = it.point.value.toFloat(),
                date = it.point.date
            )
        }
    }.firstOrNull()?.firstOrNull()
}

/**
 * One inner list per datum that has a primary series, in data order. Datums without one are
 * dropped, so list indexes can differ from data indexes.
 */
private fun toLinePoints(data: List<WelnoBexChart.Datum>): List<List<DataPoint>> {
    return data.mapNotNull {
        it.series.primarySeries
    }.map {
        it.points.map {
            DataPoint(
                value = it.point.value.toFloat(),
                date = it.point.date
            )
        }
    }
}

/**
 * Same shape rules as toLinePoints, applied to secondary series.
 */
private fun toSecondaryLinePoints(data: List<WelnoBexChart.Datum>): List<List<DataPoint>> {
    return data.mapNotNull {
        it.series.secondarySeries
    }.map {
        it.points.map {
            DataPoint(
                value = it.point.value.toFloat(),
                date = it.point.date
            )
        }
    }
}

// Horizontal legends take precedence; vertical labels are only used when they are absent.
private fun toLegendPoints(
    horizontalLegends: List<APIWelnoBexLegendData.HorizontalLegend>? = null,
    verticalLabels: List<APIWelnoBexLegendData.VerticalLabel>? = null,
): List<DataResult> {
    // The cast in the else branch holds because, when horizontalLegends is null, the list comes
    // from verticalLabels. A non-null but empty horizontal list still wins and yields an empty
    // result.
    return (horizontalLegends ?: verticalLabels)?.map {
        if (it is APIWelnoBexLegendData.HorizontalLegend) {
            it.legendItem
        } else {
            (it as APIWelnoBexLegendData.VerticalLabel).legendItem
        }
    }?.map {
        DataResult(
            value = it.value.toFloat(),
            chartDataPoint = ModuleLevel(
                text = ComposeFlags.Text(
                    color = mapTextColor(it.label.color),
                    isUnderline = mapUnderline(it.label.underline),
                ),
                label = it.label.text
            )
        )
    } ?: emptyList()
}

/**
 * Keeps the outer and inner list shape; the extractor supplies the PointValue that is read from
 * each item.
 */
private fun <T> mapToPoints(points: List<List<T>>, extractor: (T) -> PointValue): List<List<DataPoint>> {
    return points.map {
        it.map {
            extractor(it).let { pointValue ->
                DataPoint(
                    value = pointValue.value.toFloat(),
                    date = pointValue.date,
                )
            }
        }
    }
}

@Composable
internal fun WelnoBexSheetGraphContent.toChartLineData(): ChartLineData {
    // Datums whose series lack secondary, primary or reference points are skipped before mapping.
    val secondaryLines = mapToPoints(data.mapNotNull { it.series.secondarySeries?.points }) { it.pointValue }
    val lines = mapToPoints(data.mapNotNull { it.series.primarySeries?.points }) { it.pointValue }
    // Same rule as getFirstPoint: the first point of the first reference series, or null.
    val cpLegendData = mapToPoints(data.mapNotNull { it.series.referenceSeries?.points }) { it.pointValue }
        .firstOrNull()?.firstOrNull()
    val legendData = legend.legendData
    // Unlike the summary path, this path never sets iconTextMessage or fallbackChartTitle.
    return ChartLineData(
        horizontalLegends = legendData.horizontalLegends.orEmpty().map { it.legendEntry.toDataResult() },
        verticalLabels = legendData.verticalLabels.orEmpty().map { it.legendEntry.toDataResult() },
        barData = legendData.barLegend?.legendEntry?.let {
            // Styled like toLegendPoint, with legendLabel typography.
            DataResult(
                value = it.value.toFloat(),
                chartDataPoint = ModuleLevel(
                    text = ComposeFlags.Text(
                        color = mapTextColor(it.label.color),
                        isUnderline = mapUnderline(it.label.underline),
                        typography = TextStyles.Defaults.legendLabel,
                    ),
                    label = it.label.text
                )
            )
        },
        secondaryLines = secondaryLines,
        lines = lines,
        cpLegendData = cpLegendData,
        numberOfLines = totalHorizontalPoints,
    )
}

/**
 * Null and any sentiment not listed map to fill_default.
 */
private fun SentimentType?.getSentimentColor() = when (this) {
    SentimentType.emphasis -> TokensR.color.fill_emphasis
    SentimentType.negative -> TokensR.color.fill_negative
    SentimentType.positive -> TokensR.color.fill_positive
    else -> TokensR.color.fill_default
}

/**
 * No typography is set here, matching toLegendPoints and not the bar legend.
 */
private fun LegendEntry.toDataResult(): DataResult {
    return DataResult(
        value = value.toFloat(),
        chartDataPoint = ModuleLevel(
            text = ComposeFlags.Text(
                color = mapTextColor(label.color),
                isUnderline = mapUnderline(label.underline),
            ),
            label = label.text
        )
    )
}
