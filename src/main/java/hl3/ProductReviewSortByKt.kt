/*
 * Shows a dropdown button labelled with the current sort option and opens a sort options sheet
 * when the button is clicked. The selected index is kept in saveable state, seeded from the option
 * marked as selected, and the button label is derived from that index. When an option is picked,
 * the index is updated. If that option has an id, the choice is passed to onSortSelected as
 * QueryConfig.SortSelection and a sort change is tracked. The button click and each viewed option
 * are also tracked.
 */
package hl3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.ButtonComposables
import com.renvarix.egds.tokens.R

import app.providers.SharedProviders

import reviewtracking.trackProductDetailsOpen
import reviewtracking.trackProductViewed
import reviewtracking.trackSortChanged

import reviewquery.QueryConfig

import reviewdata.ReviewFilters

import buttons.DropdownButton
import buttons.ExpandoSize

@Composable
fun sortByFilter(
    sortAndFilter: ReviewFilters.SortAndFilter?,
    modifier: Modifier = Modifier,
    onSortSelected: (QueryConfig) -> Unit = { },
) {
    // A null filter set renders nothing.
    val safeSortAndFilter = sortAndFilter ?: return    // 1. Null check

    // Just extract tracking provider separately
    val tracking = SharedProviders.trackingProvider.current.tracking

    // 2. Simple state
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Keyed on the filters, so a new filter set re-reads the selected option and replaces any
    // local choice.
    val selectedIndex = rememberSaveable(safeSortAndFilter) {
        mutableStateOf(findSelectedSortIndex(safeSortAndFilter))
    }
    val selectedText = remember(safeSortAndFilter, selectedIndex.value) {
        // An index of -1, or any index outside the options, falls through getOrNull to an empty
        // label.
        safeSortAndFilter.options.getOrNull(selectedIndex.value)?.label.orEmpty()
    }
    // 3. Build everything - inline
    ButtonComposables.Button(
        params = DropdownButton.Params(
            label = selectedText,
            size = ExpandoSize.MEDIUM,
            icon = R.drawable.icon__expand_more,
            iconAccessibility = selectedText
        ),
        modifier = modifier.testTag("SORT_BY_FILTER"),
        onClick = {
            expanded.value = true
            trackProductViewed(tracking, safeSortAndFilter.productId)
        }
    )

    // The sheet stays composed only while expanded is true, and its dismiss callback is what sets
    // it back to false.
    if (expanded.value)
        FlightsQueries.SortOptionsSheet(
            sortAndFilter = safeSortAndFilter,
            selectedIndex = selectedIndex.value,
            onDismiss = { expanded.value = false },
            onOptionSelected = { index ->
                selectedIndex.value = index
                val filter = safeSortAndFilter.meta
                    ?.conversationsState
                    ?.errors
                    ?.firstOrNull()
                    ?.placeholder
                    ?.message
                safeSortAndFilter.options.getOrNull(index)?.let { option ->
                    option.id?.let {
                        // The index above is already stored even when the option has no id, but
                        // the caller and the tracking only hear about options that have one.
                        onSortSelected(QueryConfig.SortSelection(it))
                        // The first error placeholder message, possibly null, is sent as context
                        // along with the chosen label.
                        trackSortChanged(tracking, filter, option.label.orEmpty())
                    }
                }
            },
            onOptionView = { index ->
                trackProductDetailsOpen(tracking, safeSortAndFilter.options.getOrNull(index)?.trackingId)
            }
        )
}

/**
 * indexOfFirst yields -1 when no option is selected, and null filters also give -1. For example,
 * options [A unselected, B selected] give 1.
 */
private fun findSelectedSortIndex(sortAndFilter: ReviewFilters.SortAndFilter?) =
    sortAndFilter
        ?.options
        ?.indexOfFirst { option -> option.selected }
        ?: -1
