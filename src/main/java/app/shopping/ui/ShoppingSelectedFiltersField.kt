/*
 * Renders the selected filters as a heading, a wrapping row of pills, and then a spinner or bottom
 * spacing. ShoppingSelectedFiltersField copies the selected filters into a snapshot state list,
 * reads tracking from the composition, and passes both to SelectedFiltersFieldContent, which picks
 * a removable or a standard pill for each entry. Standard pills report a FilterSelectedEvent.
 * Removable pills report a RemoveFilterEvent and also drop their entry from the shared list so
 * they vanish at once.
 */
package app.shopping.ui

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.eg.zenlatro.sortandfilter.R
import com.renvarix.egds.components.core.composables.Pill
import com.renvarix.egds.tokens.SpacingTokens
import components.LoadingSpinner
import components.SectionHeading
import events.FilterSelectedEvent
import events.RemoveFilterEvent
import events.SelectionEvent
import filterutils.getDisplaySlice
import filterutils.getKeyClickEvent
import filterutils.getPillLabel
import filterutils.getRemovablePillLabel
import filterutils.getRemoveAnalytics
import filterutils.getSelectAnalytics
import fragments.FilterData
import fragments.FilterItem
import icons.getIconResourceId
import locals.LocalTrackingProvider
import pill.PillData
import pill.PillType
import trackingcore.Tracking
import trackingcore.TrackingProvider
import trackingevents.trackEvent

@Composable
fun StandardPill(
    filter: FilterItem,
    onClick: (SelectionEvent) -> Unit,
    tracking: Tracking
) {
    // Returns without drawing a pill if the label, the option value or the filter id is missing;
    // the icon alone is optional.
    val text = filter.getPillLabel() ?: return
    val optionValue = filter.getDisplaySlice()?.option?.value ?: return
    val filterId = filter.getDisplaySlice()?.filterId ?: return
    val iconToken = filter.getDisplaySlice()?.option?.graphic?.icon?.token
    // A missing icon token gives a pill with no icon rather than skipping the pill.
    val iconId = if (iconToken == null) null else iconToken.getIconResourceId()
    Pill(
        data = PillData(text, iconId, PillType.Standard, true),
        modifier = Modifier.testTag(text),
        onClick = {
            tracking.trackEvent(filter.getSelectAnalytics())
            onClick(SelectionEvent.of(FilterSelectedEvent(optionValue, filterId)))
        },
        contentDescription = text
    )
}

/**
 * The removal description defaults to the filter_removed string resource, read during composition.
 */
@Composable
fun RemovableFilterPill(
    activeFilters: SnapshotStateList<FilterData.FilterEntry>,
    filter: FilterItem,
    tracking: Tracking,
    onClick: (SelectionEvent) -> Unit,
    accessibilityManager: AccessibilityManager?,
    removedFilterDescription: String = stringResource(R.string.filter_removed)
) {
    val text = filter.getRemovablePillLabel() ?: return
    // If this is null, a click still removes the pill locally and announces it, but sends no
    // RemoveFilterEvent to the caller.
    val removedValue = filter.getKeyClickEvent()?.option?.value
    val focusManager = LocalFocusManager.current
    // On click the caller is notified first, then removeIf drops every entry whose filterItem
    // equals this filter, and focus moves to the previous element because the clicked pill is
    // leaving the row.
    Pill(
        data = PillData(text, type = PillType.Removable, isSelected = true),
        modifier = Modifier.testTag(text),
        onClick = {
            if (removedValue != null) onClick(SelectionEvent.of(RemoveFilterEvent(removedValue)))
            activeFilters.removeIf { it.filterItem == filter }
            // Announce the removal to screen readers
            if (accessibilityManager != null && accessibilityManager.isEnabled) {
                // Sent only when the accessibility service is present and enabled, with the
                // localized removal text as its content.
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.add(removedFilterDescription)
                accessibilityManager.sendAccessibilityEvent(event)
            }
            focusManager.moveFocus(FocusDirection.Previous)
            tracking.trackEvent(filter.getRemoveAnalytics())
        },
        contentDescription = text
    )
}

@Composable
fun SelectedFiltersFieldContent(
    data: FilterData,
    activeFilters: SnapshotStateList<FilterData.FilterEntry>,
    tracking: Tracking,
    showSpinner: Boolean = false,
    onClick: (SelectionEvent) -> Unit,
) {
    // With no active filters nothing is drawn, not even the heading or the spinner.
    if (activeFilters.isEmpty()) return
    // Looked up once here and shared by every removable pill in the row.
    val accessibilityManager =
        LocalContext.current.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    SectionHeading(data.heading)
    FlowRow(
        modifier = Modifier.testTag("Selected Filters Rows Test Tag"),
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.itemSpacing)
    ) {
        activeFilters.forEach { entry ->
            val filter = entry.filterItem
            // An entry with a key click event becomes a removable pill; otherwise an entry with a
            // display slice becomes a standard pill, and an entry with neither is skipped.
            if (filter.getKeyClickEvent() != null) {
                // Removable filter pill
                RemovableFilterPill(
                    activeFilters = activeFilters,
                    filter = filter,
                    tracking = tracking,
                    onClick = onClick,
                    accessibilityManager = accessibilityManager
                )
            } else if (filter.getDisplaySlice() != null) {
                // Standard filter pill
                StandardPill(filter = filter, onClick = onClick, tracking = tracking)
            }
        }
    }
    // The spinner takes the place of the bottom spacing rather than being added to it.
    if (showSpinner) {
        LoadingSpinner()
    } else {
        Spacer(Modifier.height(SpacingTokens.bottomSpacing))
    }
}

@Composable
fun ShoppingSelectedFiltersField(
    data: FilterData,
    showSpinner: Boolean = false,
    onFilterSelectionChange: (SelectionEvent) -> Unit,
) {
    // A null list is treated as empty, so nothing is rendered.
    val selectedFilters = data.selectedFilters ?: emptyList()
    // Keyed on selectedFilters, so local removals survive recomposition until a different list
    // arrives, which rebuilds the state list.
    val activeFilters = remember(selectedFilters) {
        selectedFilters.toMutableStateList()
    }
    // Throws if no tracking provider is present or if it is not a TrackingProvider.
    val tracking = (requireNotNull(LocalTrackingProvider.current) as TrackingProvider).tracking
    SelectedFiltersFieldContent(
        data = data,
        activeFilters = activeFilters,
        tracking = tracking,
        showSpinner = showSpinner,
        onClick = onFilterSelectionChange
    )
}
