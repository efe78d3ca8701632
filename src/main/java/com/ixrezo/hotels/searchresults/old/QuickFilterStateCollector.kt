package com.ixrezo.hotels.searchresults.old

import kotlinx.coroutines.flow.collectLatest
import quickfilter.QuickFilterViewModel

/**
 * Collects filterViewModel.state changes and hands them on together with the quick filter view model
 */
class QuickFilterStateCollector(
    private val presenter: HotelResultsPresenter,
    private val quickFilterViewModel: QuickFilterViewModel,
) {
    /**
     * collectLatest cancels an unfinished quick filter update when a newer filter state arrives,
     * so only the newest state is applied.
     */
    suspend fun collectFilterState() {
        presenter.filterViewModel.state.collectLatest { filterState ->
            collectQuickFilterUpdate(presenter, quickFilterViewModel, filterState)
        }
    }
}
