/*
 * Shows a filter pill for choosing a traveler type from a review filter's options and, while the
 * pill is open, a menu listing those options. Whether the pill is open and which index is chosen
 * are kept as saved state. Picking an index stores it, looks up the option at that index, passes
 * that option's value to onSelected as QueryConfig.Selected and records tracking. The helper at
 * the end reports the id of the option at a given index to tracking.
 */
package hl3

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.FilterPill

import dl3.QueryConfig

import app.tracking.trackFilterApplied
import app.tracking.trackProductSave
import app.tracking.trackProductShare

import app.providers.LocalWorkflowEngine

import o40.ProductReviewFilters

import ui4.PillOrientation

import l14.Tracking

@Composable
fun TravelerTypeFilter(
    filter: ProductReviewFilters.FilterItem?,
    modifier: Modifier = Modifier,
    onSelected: (QueryConfig) -> Unit = {}
) {
    // A null filter draws nothing, and the early return comes before any remembered state is
    // created.
    if (filter == null) return
    val tracking = LocalWorkflowEngine.current.tracking
    val expanded = rememberSaveable { mutableStateOf(false) }
    val selectedIndex = remember(filter) {
        findSelectedTravelerIndex(filter)
    }
    // Keyed on filter, so a new filter drops the saved choice and starts again from
    // resolveTravelerTypeIndex.
    val selectedTravelerType = rememberSaveable(filter) { mutableStateOf(resolveTravelerTypeIndex(filter)) }
    // True while the chosen option differs from the index found for the filter
    val isExpanded = rememberSaveable(filter, selectedTravelerType.value) {
        mutableStateOf(selectedIndex != selectedTravelerType.value)
    }
    // isSelected follows the comparison above, so the pill shows as selected only when the chosen
    // index differs from the found one, for example found 0 and chosen 2.
    FilterPill(
        text = filter.title ?: "",
        isExpanded = expanded.value,
        isSelected = isExpanded.value,
        onFilterClick = {
            expanded.value = !expanded.value
            trackProductShare(tracking, filter.id)
        },
        orientation = PillOrientation.Horizontal,
        modifier = modifier
            .testTag("TRAVEL_TYPE_FILTER")
            .clickable(onClick = { expanded.value = !expanded.value })
    )
    if (expanded.value) {
        travelerTypeMenu(
            filter = filter,
            selectedTravelerIndex = selectedTravelerType.value,
            onDismissRequest = { expanded.value = false },
            onTravelerTypeSelected = { selectedIndex ->
                selectedTravelerType.value = selectedIndex
                val triggerPoint = filter.details
                    ?.conversationsUiState
                    ?.errors
                    ?.firstOrNull()
                    ?.placeholder
                    ?.text
                filter.options.getOrNull(selectedIndex)?.let { item ->
                    val value = item.value ?: return@let
                    // Reached only when the index lies within options and that option's value is
                    // non-null; with three options an index of 5 reports nothing and sends no
                    // tracking.
                    onSelected(QueryConfig.Selected(value))
                    // The trigger point is the first error placeholder text in the filter details
                    // and may be null; a missing label is sent as an empty string.
                    trackFilterApplied(tracking, triggerPoint, item.label.orEmpty())
                }
            },
            onTravelerTypeTrack = { index: Int ->
                trackTravelerTypeSelected(tracking, filter, index)
            }
        )
    }
}

private fun trackTravelerTypeSelected(
    tracking: Tracking,
    filter: ProductReviewFilters.FilterItem,
    index: Int
) {
    // The labeled lambda is called once below; an index outside options gives a null id, which is
    // still passed to trackProductSave.
    val id = selectedOptionId@{
        filter.options.getOrNull(index)?.id
    }
    trackProductSave(tracking, id())
}
