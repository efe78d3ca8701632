/*
 * Hands each srpViewModel state to a new SearchResultCollector; collectLatest cancels an
 * unfinished handler once a newer state arrives.
 */
package com.ixrezo.hotels.searchresults.old

import kotlinx.coroutines.flow.collectLatest

/**
 * Collect srpViewModel State change events
 */
class SearchResultStateCollector(
    private val presenter: HotelResultsPresenter,
) {
    suspend fun collectSearchResults() {
        // Collect queried data
        presenter.srpViewModel.state.collectLatest { result ->
            SearchResultCollector(presenter).onSearchResult(result)
        }
    }
}
