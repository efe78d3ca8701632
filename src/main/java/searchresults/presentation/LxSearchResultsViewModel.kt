/*
 * Runs activity searches through LxSearchResultUseCase and exposes three StateFlows for the UI:
 * the latest result, the filter state and a map of saved item flags. startSearch launches a
 * coroutine in viewModelScope and copies every value the use case's flow emits into the results
 * state. The saved flags live only in this ViewModel, and each update replaces the whole map.
 */
package searchresults.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.DataResult
import domain.FilterState
import domain.LxSearchResultUseCase
import inputs.ActivityGroupType
import inputs.ContextInput
import inputs.DateRangeInput
import inputs.DestinationInput
import inputs.FiltersInput
import inputs.PaginationInput
import inputs.SearchOption
import inputs.SearchViewOption
import inputs.SortInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pc.w0_2
import result.ResultState
import store.FilterStateHolder

/**
 * ViewModel for activity search results
 */
class LxSearchResultsViewModel(
    private val lxSearchResultUseCase: LxSearchResultUseCase
) : ViewModel() {

    /**
     * Starting from ResultState.initial() gives collectors a value before any search has run.
     */
    private val _searchResults = MutableStateFlow<ResultState<DataResult>>(ResultState.initial())
    val searchResultsFlow: StateFlow<ResultState<DataResult>> get() = _searchResults

    /**
     * This comes from FilterStateHolder.state() on each read rather than from a field of this
     * ViewModel.
     */
    val filterState: StateFlow<FilterState> get() = FilterStateHolder.state()

    private val _savedItems = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val savedItemsFlow: StateFlow<Map<String, Boolean>> = _savedItems.asStateFlow()

    /**
     * Keeps the running search so the next startSearch call can cancel it; the reference stays set
     * after the search finishes.
     */
    private var searchJob: Job? = null

    fun startSearch(
        contextInput: ContextInput,
        dateRange: DateRangeInput,
        filters: FiltersInput?,
        pagination: PaginationInput?,
        destination: DestinationInput?,
        sort: SortInput?,
        searchOptions: List<SearchOption>?,
        activityGroupTypes: List<ActivityGroupType>?,
        searchViewOptions: List<SearchViewOption>?,
        limitToFourForPOIFilter: Boolean
    ) {
        // Each call cancels the previous search and starts its own coroutine, so only the
        // latest search writes into _searchResults.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // With the POI flag set, a non-null pagination is copied with w0_2.c_2(4) as its first
            // argument. A null pagination stays null either way. The same flag is passed to the
            // use case as showOnlyPOISReason.
            val effectivePagination = if (limitToFourForPOIFilter) {
                pagination?.copy(w0_2.c_2(4))
            } else {
                pagination
            }

            val flow = lxSearchResultUseCase(
                contextInput = contextInput,
                dateRange = dateRange,
                filters = filters,
                pagination = effectivePagination,
                destination = destination,
                sort = sort,
                searchOptions = searchOptions,
                activityGroupTypes = activityGroupTypes,
                searchViewOptions = searchViewOptions,
                showOnlyPOISReason = limitToFourForPOIFilter
            )

            // Collection suspends until the use case's flow completes or the job is cancelled, so
            // a single search can write several successive states.
            flow.collect { result ->
                _searchResults.value = result
            }
        }
    }

    /**
     * Builds a new map with the entry added or overwritten; for example, {a=true} plus (a to
     * false) gives {a=false}. Setting an id to the flag it already has yields an equal map, which
     * StateFlow does not emit again.
     */
    fun setItemSaved(itemId: String, isSaved: Boolean) {
        _savedItems.value = _savedItems.value + (itemId to isSaved)
    }
}
