/*
 * Turns each loaded-search state into calls on the shared search handler for this fragment's leg.
 * Loading marks the load as started, Success records the response and finishes the progress bar,
 * and an Error outside a retry records the failure.
 */
package com.ixrezo.flights.results

import com.ixrezo.flights.search.prefetching.domain.usecase.LoadedSearchState
import kotlinx.coroutines.flow.FlowCollector

class HandleFlightSearchPrefetchingCollector(private val fragment: FlightResultsFragment) : FlowCollector<LoadedSearchState> {

    override suspend fun emit(searchState: LoadedSearchState) {
        // This check runs before any state branch, Loading included, so completion can be marked
        // ahead of the state's own handling.
        if (fragment.flightsLoadedSearchUseCase.shouldMarkSearchComplete) {
            fragment.sharedViewModel.searchHandler.markSearchComplete(fragment.legNumber)
        }
        if (searchState is LoadedSearchState.Loading) {
            fragment.sharedViewModel.searchHandler.setSearchHandlerStateLoadedStarted()
        } else if (searchState is LoadedSearchState.Success) {
            fragment.sharedViewModel.searchHandler.handleSliceSuccess(fragment.legNumber, searchState.finalResponse)
            // The slices holder reaches the handler only once the prefetch call is complete; the
            // error path does the same and skips a null holder.
            if (fragment.flightsLoadedSearchUseCase.isPrefetchCallComplete()) {
                fragment.sharedViewModel.searchHandler.setSearchHandlerState(searchState.slicesHolder)
            }
            fragment.finishProgressBarAnimation()
        } else if (searchState is LoadedSearchState.Error && !fragment.flightsLoadedSearchUseCase.isSearchRetry()) {
            fragment.sharedViewModel.searchHandler.handleSliceError(fragment.legNumber, searchState.error.javaClass.simpleName, searchState.error)
            if (fragment.flightsLoadedSearchUseCase.isPrefetchCallComplete()) {
                searchState.slicesHolder?.let { slicesHolder ->
                    fragment.sharedViewModel.searchHandler.setSearchHandlerState(slicesHolder)
                }
            }
        }
    }
}
