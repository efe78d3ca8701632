/*
 * Shows the range indicator info sheet in one of two layouts. RangeIndicatorInfoDialog checks
 * isPriceInsightV1(): when it is true and a summary exists, it shows WelnoBexV1BottomSheet;
 * otherwise it shows ControlsBottomSheet, which renders only the disclaimer body. The V1 sheet
 * builds its icon, heading, subtitle and chips from the summary and from parsed details. It ends
 * with Disclaimer, a toggle that expands the first price stamp entry's disclaimer body and reports
 * each toggle to tracking. Disclaimer is a ColumnScope extension, so it can only be called inside
 * a Column.
 */
package lodging.pdp.rangeindicator

import analytics.trackExpandLink
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import buttons.ButtonSize
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.DisclaimerToggle
import com.renvarix.egds.components.core.composables.EGDSAnnotatedText
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import fragment.DisclaimerInfo
import fragment.PriceInsightResult
import icons.resolveIconResource
import pricechart.Chips
import providers.LocalTrackingProvider
import textformat.parseFormattedText
import typography.TextTheme
import typography.TextVariant
import typography.TextWeight

/**
 * Scrollable sheet holding only the disclaimer body, whose text goes through parseFormattedText
 * and is wrapped in an annotated string for EGDSAnnotatedText.
 */
@Composable
internal fun ControlsBottomSheet(disclaimer: DisclaimerInfo) {
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .testTag("Range Indicator Bottom Sheet Dialog")
            .padding(DesignTokens.sectionSpacing)
    ) {
        val text = buildAnnotatedString { append(parseFormattedText(disclaimer.body.text)) }
        EGDSAnnotatedText(text, TextVariant.TextConfig())
    }
}

/**
 * The toggle's visible label is always the collapsed label, while its accessibility description
 * switches between the expanded and collapsed labels. A null header or link gives empty strings.
 * The expanded text comes from the first disclaimerItem entry, not from the header argument, so a
 * null or empty list shows empty text.
 */
@Composable
internal fun ColumnScope.Disclaimer(
    disclaimer: DisclaimerInfo.Header?,
    disclaimerItem: List<PriceInsightResult.PriceStampEntry>?
) {
    val tracking = LocalTrackingProvider.current.tracking
    val disclaimerHeader = disclaimer?.run { expandoLink?.collapsedLabel } ?: ""
    // Starts collapsed and is kept by remember at this call site, so the state is lost when the
    // composition is recreated.
    var expanded = remember { mutableStateOf(false) }
    val expandIcon: Int
    val expandStats: String
    if (expanded.value) {
        expandIcon = R.drawable.icon__expand_less
        expandStats = disclaimer?.run { expandoLink?.expandedLabel } ?: ""
    } else {
        expandIcon = R.drawable.icon__expand_more
        expandStats = disclaimer?.run { expandoLink?.collapsedLabel } ?: ""
    }
    DisclaimerToggle(
        ButtonType.Tertiary(disclaimerHeader, ButtonSize.MEDIUM, isIconTrailing = true, iconResId = expandIcon),
        Modifier
            .align(Alignment.Start)
            .padding(vertical = DesignTokens.itemSpacing)
            .semantics { contentDescription = expandStats },
        {
            // The state flips before tracking, so tracking gets the new value: expanding sends
            // true and collapsing sends false. Nothing is tracked when the header is null.
            expanded.value = !expanded.value
            disclaimer?.run {
                trackExpandLink(
                    tracking, expanded.value, expandoLink
                )
            }
        }
    )

    // Inside ColumnScope this resolves to the column overload, which by default expands and
    // shrinks vertically.
    AnimatedVisibility(visible = expanded.value) {
        // The parsed body is turned into a String with toString before EGDSText renders it.
        EGDSText(
            parseFormattedText(
                disclaimerItem?.firstOrNull()?.fragments?.disclaimerInfo?.body?.text ?: ""
            ).toString(),
            TextVariant.TextConfig(TextWeight.NORMAL, TextTheme.DEFAULT)
        )
    }
}

/**
 * Lays out, from top to bottom: the optional icon, the heading, the subtitle, the price chips, and
 * then the collapsible disclaimer.
 */
@Composable
internal fun WelnoBexV1BottomSheet(
    priceInsightSummary: PriceInsightResult.Summary,
    disclaimerItem: List<PriceInsightResult.PriceStampEntry>?,
    priceInsightDetail: List<PriceInsightResult.Detail>? = null
) {
    val summaryStamp = priceInsightSummary.content.title.summaryStamp

    val headerText = summaryStamp.heading

    // The header comes from the first stamp entry only, and is null if the list is null or empty
    // or any link in the chain is missing.
    val disclaimer = disclaimerItem?.run { firstOrNull()?.fragments?.disclaimerInfo?.header }
    val disclaimerSubtitle = summaryStamp.subheading

    // parseWelnoBex runs again only when priceInsightDetail changes; a null detail list is passed
    // to it as is.
    val priceInsightData = remember(priceInsightDetail) { parseWelnoBex(priceInsightDetail) }
    val iconTokenResId = priceInsightData.iconToken?.let { resolveIconResource(it) }
    val spotlight = priceInsightData.iconSpotlight
    val rangeIndicatorHeader = priceInsightData.disclaimerHeading
    val rangeIndicatorSubTitle = priceInsightData.disclaimerSubtitle

    // Both mappings are cached by priceInsightSummary, so they are recomputed only when a
    // different summary arrives.
    val priceAlertsPriceValidation = remember(priceInsightSummary) { priceInsightSummary.mapBenefits() }
    val priceAlertsSections = remember(priceInsightSummary) { priceInsightSummary.mapSections() }
    val priceAlertPrices = priceInsightSummary.content.priceRange.description
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = DesignTokens.sheetPadding)
            .padding(bottom = DesignTokens.sheetPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(DesignTokens.sectionSpacing))
        // With no icon token the icon is skipped, but the spacers around it still render.
        iconTokenResId?.let { RangeIndicatorIcon(it, spotlight) }
        Spacer(Modifier.height(DesignTokens.itemSpacing))
        EGDSHeading(
            headerText,
            rangeIndicatorHeader,
            textAlign = TextAlign.Center,
            alignment = TextAlign.Center
        )
        Spacer(Modifier.height(DesignTokens.itemSpacing))
        // Subtitle precedence: the parsed disclaimer subtitle first, then the summary subheading,
        // then an empty string.
        EGDSText(rangeIndicatorSubTitle ?: (disclaimerSubtitle ?: ""), TextVariant.TextConfig(align = TextAlign.Center))
        Spacer(Modifier.height(DesignTokens.contentSpacing))
        // Gets the full chart bar height and half of it, for example 24 and 12.
        Chips(
            priceAlertsPriceValidation,
            priceAlertsSections,
            Modifier
                .fillMaxWidth()
                .padding(top = DesignTokens.sectionSpacing),
            priceAlertPrices,
            DesignTokens.chartBarHeight,
            DesignTokens.chartBarHeight / 2
        )
        Spacer(Modifier.height(DesignTokens.sectionSpacing))
        Disclaimer(disclaimer, disclaimerItem)
    }
}

/**
 * In the V1 path a null summary renders nothing, and the disclaimer argument is used only by
 * ControlsBottomSheet.
 */
@Composable
internal fun RangeIndicatorInfoDialog(priceInsight: PriceInsightResult.PriceInsight, disclaimer: DisclaimerInfo) {
    if (isPriceInsightV1()) {
        priceInsight.summary?.let { summary ->
            WelnoBexV1BottomSheet(summary, priceInsight.priceStampEntries, priceInsight.details)
        }
    } else {
        ControlsBottomSheet(disclaimer)
    }
}
