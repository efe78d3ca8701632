/*
 * Builds a modal bottom sheet for price predictions. It shows a centred heading with an optional
 * icon, an optional line chart, and a collapsible list of disclaimer items. The entry composable
 * caps the content height from the screen configuration, maps the sheet model once into a
 * DataResult, and keeps the expand flag in saveable state. ExpandoRow flips that flag, and
 * ExpandoContent animates the items in or out from it. If the predictions section lacks required
 * fields, only the heading and chart render.
 */
package welnobex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import charts.LineChart
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.TokenIcon
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.R
import com.renvarix.egds.tokens.SpacingTokens
import fragments.PriceInsightsDisclaimerItem
import fragments.PriceInsightsSheet
import app.welnobex.WelnoBexSheetGraphContent
import headings.SharedHeading
import icons.IconSize
import links.LinkSize
import links.LinkType
import welnobex.chart.toChartLineDataFromSeries
import sheets.SheetType
import sheetviews.SheetComponent
import styles.TextSpec
import styles.TokenIconSize
import textmapping.textColorOf
import textmapping.textStyleOf

@Composable
internal fun SheetChartContent(graph: WelnoBexSheetGraphContent?) {
    // A null graph emits nothing, not even the leading spacer, so no gap is left where the chart
    // would be.
    if (graph != null) {
        Spacer(Modifier.height(SpacingTokens.large))
        // The graph is converted to chart line data on every recomposition of this composable,
        // since the conversion is not remembered.
        LineChart(
            graph.toChartLineDataFromSeries(),
            Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun SheetDisclaimerContentItem(item: PriceInsightsDisclaimerItem) {
    val heading = item.heading.text
    // The icon and its medium spacer appear only when both the icon and its text are non-null;
    // otherwise the heading starts the item.
    item.icon?.text?.let { iconModel ->
        TokenIcon(
            iconModel.text,
            TokenIconSize.Small,
            accessibility = true
        )
        Spacer(Modifier.height(SpacingTokens.medium))
    }
    Text(
        text = heading.title,
        style = TextSpec.Styled(textColorOf(heading.color), textStyleOf(heading.style), TextAlign.Start),
        modifier = Modifier.focusable()
    )
    // This spacer follows every item, including the last, so the list always ends with an
    // extra-large gap.
    Spacer(Modifier.height(SpacingTokens.extraLarge))
}

@Composable
private fun SheetHeadingSection(sheet: PriceInsightsSheet) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both parts are optional; with neither a title icon nor heading content, the Column is
        // empty but still carries its horizontal padding.
        sheet.title?.icon?.let { icon ->
            TokenIcon(
                icon.text,
                TokenIconSize.Large,
                accessibility = true
            )
        }
        sheet.heading?.content?.let { heading ->
            Spacer(Modifier.height(SpacingTokens.small))
            SharedHeading(
                heading,
                horizontalArrangement = Arrangement.Center,
                style = TextSpec.Styled(textAlign = TextAlign.Center)
            )
        }
    }
}

private fun PriceInsightsSheet.toPredictionsUiModel(): DataResult? {
    // A null section, predictions, heading or title returns null, which hides the whole expandable
    // area; a null items list only yields an empty list.
    val predictionsSection = section?.predictions ?: return null
    val heading = predictionsSection.heading ?: return null
    val title = predictionsSection.title ?: return null

    // The section's heading becomes title and its title becomes subtitle, which the caller uses as
    // the collapsed and expanded icon descriptions; headingData's title and subtitle become the
    // collapsed and expanded link labels.
    return DataResult(
        heading = predictionsSection.headingData.title,
        subheading = predictionsSection.headingData.subtitle,
        title = heading,
        subtitle = title,
        items = predictionsSection.items.orEmpty().map { it.content },
        expanded = predictionsSection.headingData.expanded
    )
}

@Composable
private fun ExpandoContent(expanded: Boolean, items: List<PriceInsightsDisclaimerItem>) {
    // Items leave composition once collapsed and use AnimatedVisibility's default enter and exit
    // transitions.
    AnimatedVisibility(
        visible = expanded
    ) {
        Column(
            modifier = Modifier.padding(
                start = SpacingTokens.large,
                end = SpacingTokens.large,
                bottom = SpacingTokens.large
            ),
            horizontalAlignment = Alignment.Start
        ) {
            items.forEach { item ->
                SheetDisclaimerContentItem(item)
            }
        }
    }
}

@Composable
internal fun ExpandoRow(
    expanded: Boolean,
    collapsedText: String,
    expandedText: String,
    collapsedDescription: String,
    expandedDescription: String,
    onClick: () -> Unit
) {
    // When expanded the icon sits at 0°, and when collapsed it sits at 180°; each toggle animates
    // between them, so one drawable points both ways.
    val iconDegrees by animateFloatAsState(if (expanded) 0F else 180F)
    // The row click and the link button both call the same onClick, so a tap on either toggles the
    // state.
    Row(
        Modifier.fillMaxWidth()
            .clickable { onClick() }
            .padding(SpacingTokens.large),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinkButton(
            LinkType.Inline(if (expanded) expandedText else collapsedText, LinkSize.MEDIUM),
            onClick = onClick
        )
        Icon(
            resId = R.drawable.icon__expand_less,
            size = IconSize.S,
            modifier = Modifier.rotate(iconDegrees),
            description = if (expanded) expandedDescription else collapsedDescription,
            color = ColorTokens.iconDefault
        )
    }
}

@Composable
fun WelnoBexPredictionsBottomSheet(
    welnoBexSheet: PriceInsightsSheet,
    onDismiss: () -> Unit
) {
    // Example: an 800 dp screen height at density 2.75 gives 2200 px; 65% of that is 1430 px,
    // which converts back to 520 dp.
    val widthPixel = LocalConfiguration.current.screenHeightDp *
        LocalDensity.current.density
    // The sheet content is limited to 65% of the screen height.
    val dynamicPeekHeight = LocalDensity.current.run {
        (widthPixel * 0.65F).toDp()
    }

    // The same state object is handed to SheetComponent, so the show call below acts on the sheet
    // that is displayed.
    val state = rememberModalBottomSheetState()

    // The Unit key makes show run once when this composable enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        state.show()
    }

    // Recomputed only when welnoBexSheet changes, not on every recomposition.
    val dataResult = remember(welnoBexSheet) {
        welnoBexSheet.toPredictionsUiModel()
    }

    // Only the first value of dataResult is read, and the state survives recreation. A later
    // welnoBexSheet does not reset it.
    val expandedState = rememberSaveable { mutableStateOf(dataResult?.expanded ?: false) }

    SheetComponent(
        type = SheetType.Bottom(onDismiss, dismissible = true) {
            // Content taller than dynamicPeekHeight scrolls inside this Column, while the sheet
            // itself is passed scrollable = false.
            Column(
                modifier = Modifier.heightIn(0.dp, dynamicPeekHeight)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                SheetHeadingSection(welnoBexSheet)
                SheetChartContent(welnoBexSheet.chart?.graph?.content)

                // With a null dataResult, neither the toggle row nor the item list is emitted.
                if (dataResult != null) {
                    Spacer(Modifier.height(SpacingTokens.large))
                    // The click lambda flips the saved flag, which drives both the label text here
                    // and the visibility in ExpandoContent.
                    ExpandoRow(
                        expanded = expandedState.value,
                        collapsedText = dataResult.heading,
                        expandedText = dataResult.subheading,
                        collapsedDescription = dataResult.title,
                        expandedDescription = dataResult.subtitle,
                        onClick = { expandedState.value = !expandedState.value }
                    )
                    // This reads the same state value as the row above, so the label and the list
                    // stay in step on each toggle.
                    ExpandoContent(expandedState.value, dataResult.items)
                }
            }
        },
        sheetState = state,
        scrollable = false,
        onDismiss = onDismiss
    )
}
