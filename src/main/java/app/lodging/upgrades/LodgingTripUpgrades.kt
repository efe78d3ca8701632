/*
 * Renders a trip's lodging upgrade offers in Compose from a DataResult state. It shows a loading
 * skeleton while loading, a section heading plus one card per upgrade on success, and sends an
 * impression event on error. Each card stacks a title, a subtitle, bulleted item texts and a
 * full-width button, and sends its own impression once the loading flag is exactly false. A button
 * click first passes the action handler's action to the caller, then sends a click event through
 * Tracking when the click analytics carry a link name. Accessibility semantics are set by small
 * helpers that receive the SemanticsPropertyReceiver.
 */
package app.lodging.upgrades

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.HeadingAttributes
import com.renvarix.egds.tokens.DesignTokens

import analyticsfragments.AnalyticsTracker
import analyticsfragments.ClickAnalytics
import analyticshelper.trackClientSideAnalytics
import buttons.ButtonArgs
import buttons.ButtonSize
import buttons.ButtonType
import cards.CardStyle
import fragments.ActionHandler2
import fragments.TripUpgrades
import fragments.UpgradeData
import fragments.UpgradeItem
import loading.LoadingSkeleton
import providers.LocalProviders
import queries.TripViewModel
import results.DataResult
import textfragments.TextContent
import tracking.Tracking
import app.content.EventType2
import typography.HeadingStyle
import typography.TextType
import typography.TextWeight

/**
 * The bullet marker's clearAndSetSemantics block calls this helper, which sets nothing, so the
 * marker ends up with no semantics and screen readers skip it.
 */
fun emptySemanticsAction(clearAndSetSemantics: SemanticsPropertyReceiver) {
}


/**
 * Only the test tag is set, so the text node exposes no spoken text of its own; the row's
 * contentDescription supplies that instead. For example, "Free breakfast" gets the tag
 * "upgradeItem Free breakfast".
 */
fun upgradeItemLabelSemantics(upgradeText: String, clearAndSetSemantics: SemanticsPropertyReceiver) {
    clearAndSetSemantics.testTag = "upgradeItem $upgradeText"
}

/**
 * The caller's callback runs before any analytics and does not depend on them, so the action is
 * still delivered (null when actionHandler is null) even if no click event is sent.
 */
private fun trackUpgradeClick(onUpgradeClick: (ActionHandler2.Action?) -> Unit, actionHandler: ActionHandler2?, tracking: Tracking) {
    onUpgradeClick(actionHandler?.action)
    val clickAnalytics = actionHandler?.button?.upgradeButton?.analytics?.clickAnalytics
    val linkName = clickAnalytics?.linkName
    // Click events are only sent when a link name is present
    if (clickAnalytics != null && linkName != null) {
        // The referrerId is passed unchanged, and the extras gain the fixed "&&events" entry
        // through toAnalyticsMap.
        tracking.trackEvent(
            clickAnalytics.referrerId,
            linkName,
            EventType2.CLICK.rawValue,
            clickAnalytics.extras.toAnalyticsMap()
        )
    }
}

/**
 * A null handler gives the button a null label, but the button still renders, and clicking it
 * reports a null action.
 */
@Composable
fun upgradeItemButton(
    actionHandler: ActionHandler2?,
    onUpgradeClick: (ActionHandler2.Action?) -> Unit,
    tracking: Tracking
) {
    EGDSButton(
        buttonArgs = ButtonArgs(
            ButtonType.Primary(ButtonSize.MEDIUM),
            text = actionHandler?.button?.upgradeButton?.text
        ),
        onClickAction = { trackUpgradeClick(onUpgradeClick, actionHandler, tracking) },
        modifier = Modifier
            .fillMaxWidth()
            .testTag("upgradeItemButton")
    )
}

/**
 * A missing referrerId becomes an empty string, while linkName is passed through unchanged.
 */
fun AnalyticsTracker.createClientSideAnalytics(eventType: EventType2) : ClientSideAnalytics {
    val linkName = this.linkName
    val referrerId = this.referrerId ?: ""
    return ClientSideAnalytics(referrerId, linkName, eventType)
}

/**
 * associate keeps the last value for a repeated key, so extras ("a","1") and ("a","2") give "a" to
 * "2". The fixed entry is added last, so it replaces any extra keyed "&&events".
 */
fun List<ClickAnalytics.Extra>.toAnalyticsMap(): Map<String, String> {
    return this.associate { it.key to it.value } + mapOf("&&events" to "analytics.micro_messages")
}

@Composable
fun lodgingTripUpgrades(
    state : State<DataResult<TripViewModel.Data>>,
    isLoading : Boolean? = false,
    onSuccess: () -> Unit,
    onUpgradeClick: (ActionHandler2.Action?) -> Unit
) {
    // This is read once, before the branch, so that the error branch can also use any upgrades the
    // current result carries.
    val data: List<TripUpgrades.Upgrade>? = state.value.data?.result?.tripUpgrades?.upgrades
    val tracking = LocalProviders.current.tracking
    Column (
        verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (val result = state.value) {
            is DataResult.LoadingResult -> lodgingTripUpgradesLoading()
            is DataResult.SuccessResult -> {
                val header = result.data?.result?.tripUpgrades?.heading
                // This is called during composition, so it runs on every recomposition of this
                // branch while data is non-null, including when the list is empty.
                if (data != null) onSuccess()
                // The heading is aligned to Start, which overrides the column's centered
                // alignment.
                header?.let { text ->
                    EGDSHeading(
                        Modifier
                            .testTag("upgradeHeader")
                            .align(Alignment.Start),
                        HeadingAttributes(text = text, isHeading = true),
                        HeadingStyle.SectionTitle
                    )
                }
                data?.forEach{ upgradeItem ->
                    lodgingUpgradeCard(upgrade = upgradeItem.upgrade, onUpgradeClick, tracking, isLoading)
                }
            }
        is DataResult.ErrorResult -> {
                // The error impression uses the tracker from the first upgrade only.
                val firstItem = data?.firstOrNull()
                val analyticsTracker = firstItem?.upgrade?.impressionTracking?.impressionAnalytics?.analytics?.analyticsTracker
                // The event is suppressed when isLoading is true or null.
                if (analyticsTracker != null && isLoading == false) {
                    // Keying on the tracker sends the event once per distinct tracker while this
                    // branch stays composed, not on every recomposition.
                    LaunchedEffect(analyticsTracker) {
                        trackClientSideAnalytics(tracking, analyticsTracker.createClientSideAnalytics(EventType2.IMPRESSION))
                    }
                }
            }
        }
    }
}

@Composable
fun lodgingTripUpgradesLoading() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.loadingSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        LoadingSkeleton(testTag = "lodgingTripUpgradesLoading")
    }
}

@Composable
fun lodgingUpgradeCard(
    upgrade: UpgradeData,
    onUpgradeClick: (ActionHandler2.Action?) -> Unit,
    tracking: Tracking,
    isInitialLoading : Boolean?
) {
    val impressionTrackerMeta = upgrade.cardImpression?.analyticsTracker
    // A null isInitialLoading counts as still loading, so no impression is sent.
    if (impressionTrackerMeta != null && isInitialLoading == false) {
        // The key is the tracker, so one impression is sent per card tracker for as long as the
        // card stays in composition.
        LaunchedEffect(impressionTrackerMeta) {
            trackClientSideAnalytics(tracking, impressionTrackerMeta.createClientSideAnalytics(EventType2.IMPRESSION))
        }
    }
    CollectionCard(isSelected = false, style = CardStyle.NONE) { lodgingUpgradeCardContent(upgrade, onUpgradeClick, tracking) }
}

@Composable
fun lodgingUpgradeCardContent(
    upgrade: UpgradeData,
    onUpgradeClick: (ActionHandler2.Action?) -> Unit,
    tracking: Tracking
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order is header, then items, then button, and each part skips its own null input.
        upgradeHeader(upgrade.header?.textContent)
        upgradeItems(upgrade.items?.map { it.upgradeItem })
        upgradeItemButton(upgrade.buttonAction?.actionHandler, onUpgradeClick, tracking)
    }
}

@Composable
fun upgradeHeader(textContent: TextContent?) {
    // A null textContent or title renders nothing here, including the following spacer.
    textContent?.title?.let { text ->
        EGDSHeading(
            Modifier
                .focusable()
                .testTag("upgradeItemHeader")
                .semantics(mergeDescendants = true) { upgradeHeaderSemantics(this) },
            HeadingAttributes(text = text, isHeading = true),
            HeadingStyle.CardTitle
        )
        // This spacer is added only when a title exists.
        Spacer(modifier = Modifier.height(DesignTokens.headerSpacing))
    }
    textContent?.subtitle?.let { text ->
        EGDSHeading(
            Modifier
                .focusable()
                .semantics(mergeDescendants = true) { upgradeSubtitleSemantics(this) },
            HeadingAttributes(text = text, accessibility = text, isHeading = true),
            HeadingStyle.CardSubtitle
        )
        Spacer(modifier = Modifier.height(DesignTokens.headerSpacing))
    }
}

fun upgradeHeaderSemantics(clearAndSetSemantics: SemanticsPropertyReceiver) {
    clearAndSetSemantics.heading()
}

fun upgradeSubtitleSemantics(clearAndSetSemantics: SemanticsPropertyReceiver) {
    clearAndSetSemantics.heading()
}

@Composable
fun upgradeItems(items: List<UpgradeItem>?) {
    // An item with null text is skipped entirely, with no bullet and no row.
    items?.forEach { it ->
        val upgradeText = it.text
        upgradeText?.let { validText ->
            Row(
                modifier = Modifier
                    .padding(start = DesignTokens.itemStartPadding, bottom = DesignTokens.itemBottomPadding)
                    .semantics(mergeDescendants = true) { upgradeItemTextSemantics(validText, this) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Bullet marker, hidden from accessibility
                EGDSText(
                    text = "•\t",
                    style = TextType.Body(TextWeight.NORMAL),
                    modifier = Modifier
                        .clearAndSetSemantics { emptySemanticsAction(this) })
                EGDSText(
                    text = validText,
                    style = TextType.Body(TextWeight.NORMAL),
                    modifier = Modifier
                        .clearAndSetSemantics { upgradeItemLabelSemantics(validText, this) })
            }
        }
    }
    // This 10.dp gap is added after the list every time, even when items is null or empty.
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * This is set on the merged row, so the bullet and the item are announced as the item text alone.
 */
fun upgradeItemTextSemantics(upgradeText: String, clearAndSetSemantics: SemanticsPropertyReceiver) {
    clearAndSetSemantics.contentDescription = upgradeText
}
