/*
 * Renders one filter pill that, when clicked, first sends the pill's analytics and then notifies
 * the caller with a pill-clicked action.
 */
package lx.poi.filterpills

import actions.FilterPillAction
import analytics.trackAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.Pill
import pillmodels.FilterPill
import pillstyles.PillStyle
import providers.localTrackingProvider
import telemetry.Tracking

/**
 * The pill is always enabled and uses the standard style. onSelect defaults to a no-op, so a
 * caller that leaves it out still gets analytics on each click.
 */
@Composable
fun SELTEDORFilterPills(
    modifier: Modifier = Modifier,
    pill: FilterPill,
    onSelect: (FilterPillAction) -> Unit = ::ignoreFilterSelection,
) {
    // Tracking is read during composition and captured by the click lambda.
    val tracking = localTrackingProvider().current.tracking
    // The test tag is chained onto the caller's modifier, so any modifiers passed in are kept.
    val pillModifier = modifier.testTag("POIFilterPill")

    Pill(
        title = pill.label,
        isEnabled = true,
        modifier = pillModifier,
        style = PillStyle.Standard,
        accessibility = pill.accessibility,
        onClick = {
            trackAndSelectPill(tracking, pill, onSelect)
        },
    )
}

private fun ignoreFilterSelection(filterPill: FilterPillAction) {
}

private fun trackAndSelectPill(
    tracking: Tracking,
    pill: FilterPill,
    onSelect: (FilterPillAction) -> Unit,
) {
    // Analytics are sent before onSelect runs, so the click is recorded before the caller reacts
    // to it.
    tracking.trackAnalytics(pill.analytics)
    onSelect(FilterPillAction.PillClicked())
}
