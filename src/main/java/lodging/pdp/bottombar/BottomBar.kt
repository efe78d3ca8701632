/*
 * Builds the bottom bar of a lodging detail page and reads its text and state from BottomBarQuery
 * results. The composable puts either a summary card or a price section next to an action button,
 * with an optional secondary row below them. Extension helpers pull labels, titles, button text,
 * badge and link checks, and rate-plan counts out of the query data. Action handling sends a
 * tracking event first. It then passes BottomBarAncillaryBanner two callbacks: one forwards
 * updates to the caller as BottomBarAction values, and the other clears a shared visibility flag.
 */
package lodging.pdp.bottombar

import analytics.trackEvent
import ancillary.BottomBarAncillaryBanner
import ancillaryaction.AncillaryAction
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import buttonstate.toActionState
import callbacks.PullDownSearchFormDisplayCallbacks
import cardactions.CardAction
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens
import featureconfig.isSummaryCardEnabled
import fragments.PriceSummaryModel
import g2.b0_2
import locals.LocalFeatureConfig
import pricedisplay.PriceDisplayStyle
import queries.BottomBarQuery
import summarycard.SummaryCard
import summarycard.SummaryCardConfig
import summarycard.SummaryCardPage
import tracking.Tracking

val lineOfBusinessNames: Map<String, String> = mapOf("LoB" to "Lodging")

/**
 * The tracking event is sent before BottomBarAncillaryBanner is called. The first callback sends
 * each AncillaryAction through dispatchAction, and the second sets the caller's visible state to
 * false.
 */
internal fun handleAction(tracking: Tracking, onAction: (BottomBarAction) -> Unit, visible: MutableState<Boolean>, action: CardAction) {
    tracking.trackEvent(PullDownSearchFormDisplayCallbacks.trackingEvent())
    BottomBarAncillaryBanner(action, { dispatchAction(onAction, it) }, { clearVisibleFlag(visible) })
}

private fun clearVisibleFlag(visible: MutableState<Boolean>) {
    visible.value = false
}

/**
 * Only Update reaches onAction, wrapped as AncillaryChanged with the same data; NoOp evaluates to
 * Unit, so the caller is never notified.
 */
private fun dispatchAction(onAction: (BottomBarAction) -> Unit, action: AncillaryAction) = when (action) {
    is AncillaryAction.Update -> onAction(BottomBarAction.AncillaryChanged(action.data))
    is AncillaryAction.NoOp -> Unit
}

private fun ignoreAction(action: BottomBarAction) {
}

private fun noOp() {
}

/**
 * Only ever sets the flag to true; nothing here collapses the bar again.
 */
private fun expand(viewModel: BottomBarViewModel) {
    viewModel.isExpanded.value = true
}

/**
 * Lets testTag values be seen as resource ids by UI automation tools that read the view hierarchy.
 */
private fun SemanticsPropertyReceiver.exposeTestTags() {
    testTagsAsResourceId = true
}

@Composable
private fun AnimatedVisibilityScope.VisibilityWrapperContent(content: @Composable () -> Unit) {
    content()
}

@Composable
private fun BottomBarContent(
    priceSummary: PriceSummaryModel?,
    showSecondaryContent: Boolean,
    isValueAddEnabled: Boolean,
    onInteraction: (BottomBarInteraction) -> Unit,
    priceInfo: BottomBarQuery.PriceInfo?,
    title: String,
    subtitle: String,
    label: String,
    showPriceDetails: Boolean,
    priceStyle: PriceDisplayStyle,
    isLoading: Boolean,
    buttonText: String,
    buttonAccessibility: String,
    hasCustomClick: Boolean,
    onButtonClick: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = SpacingTokens.contentPadding(), horizontal = SpacingTokens.contentPadding())) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .testTag("bottom bar row 1"),
            verticalAlignment = Alignment.CenterVertically) {
            // The feature config comes from the composition local, so the choice follows whatever
            // config the surrounding tree provides. When enabled, the price section is replaced
            // entirely, and the card's trailing content lambda is empty.
            if (isSummaryCardEnabled(LocalFeatureConfig.current)) {
                SummaryCard(priceInfo?.info,
                    SummaryCardConfig(SummaryCardPage.PDP),
                    Modifier.semantics { b0_2.H0(this, true) }) {}
            } else {
                PriceSection(title, subtitle, priceSummary, label, showPriceDetails, priceStyle)
            }
            // The button is disabled while loading. Clicks defer to handleButtonClick, which gets
            // the custom-click flag, the callbacks and the price summary.
            BottomBarButton(buttonText, !isLoading, buttonAccessibility) {
                handleButtonClick(hasCustomClick, onButtonClick, onInteraction, priceSummary)
            }
        }
        // A missing summary, action or button hides the row, and so does a null action state,
        // because the check compares with true rather than negating.
        val button = priceSummary?.primaryAction?.button
        // The secondary row only shows when the primary action reports itself as enabled.
        if (showSecondaryContent && button != null && button.toActionState()?.isEnabled() == true) {
            SecondaryRow(Modifier
                .fillMaxWidth()
                .testTag("bottom bar secondary row"), priceSummary, isValueAddEnabled, onInteraction)
        }
    }
}

private fun BottomBarQuery.Details.hasBadge(): Boolean = badge != null

/**
 * A badge always suppresses links, and null links count as empty.
 */
private fun BottomBarQuery.Details.hasLinks(): Boolean = !hasBadge() && (links ?: emptyList()).isNotEmpty()

/**
 * True as soon as any listing's room has more than one rate plan. For example, listings with 1 and
 * 3 plans give true, while a null receiver or null listings give false.
 */
private fun BottomBarQuery.Offers?.hasMultipleRatePlans(): Boolean {
    if (this == null) return false
    return peldaDor.listings?.any { it.room.roomInfo.ratePlans.size > 1 } ?: false
}

@Composable
fun getBackgroundColor(isLoading: Boolean, hasCallToAction: Boolean): Color {
    // Branch order matters: loading wins even when there is a call to action.
    return when {
        isLoading -> ColorTokens.loadingBackgroundColor()
        hasCallToAction -> ColorTokens.highlightedBackgroundColor()
        else -> ColorTokens.defaultBackgroundColor()
    }
}

/**
 * Follows only the first listing and its first rate plan; any null along that chain yields null.
 */
private fun BottomBarQuery.Badge.firstPriceSummary(): PriceSummaryModel? =
    offers?.peldaDor?.listings?.firstOrNull()?.room?.roomInfo?.ratePlans?.firstOrNull()?.priceSummary

/**
 * Returns "" when the first price summary has no info or no sections, or when no element in the
 * first section has a button. Later sections are not searched.
 */
private fun BottomBarQuery.Badge.firstSectionButtonText(): String {
    val info = firstPriceSummary()?.details?.firstOrNull()?.priceDetails?.summaryInfo?.info
    if (info != null && !info.sections.isNullOrEmpty()) {
        val element = info.sections?.firstOrNull()?.content?.elements?.firstOrNull { it.button != null }
        return element?.button?.text ?: ""
    }
    return ""
}

// Prefers the first label found in the price info sections, then falls back to the badge's call to action.
fun BottomBarQuery.Details.gravityCompliantLabel(): String? {
    // Labels are gathered across every section in order, skipping elements without a text fragment
    // label, and the first one found returns from the whole function.
    summary?.priceInfo?.info?.sections?.flatMap { section ->
        section.content.elements.mapNotNull { it.textFragment?.label?.value }
    }?.firstOrNull()?.let { return it }

    return badge?.cta?.callToAction?.button?.actionButton?.text
}

/**
 * A non-null header title takes priority, and its subtitle goes through toDisplayText even when
 * null. Otherwise the summary title is used, defaulting to "".
 */
private fun BottomBarQuery.Details.extractTitleAndSubtitle(): Pair<String, String> {
    val headerText = summary?.header?.text
    if (headerText != null && headerText.title != null) {
        return (headerText.title ?: "") to headerText.subtitle.toDisplayText()
    }

    val title = summary?.title?.text ?: ""
    val subtitle = summary?.title?.subtitle.toDisplayText()
    return title to subtitle
}
