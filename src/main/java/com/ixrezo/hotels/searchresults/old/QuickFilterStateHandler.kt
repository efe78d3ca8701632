/*
 * Applies a quick filter search result. On success the filter options go to the filters observer,
 * the view model's filter state and the quick filter view model. On error the exception is logged
 * and the floating pill's filter flags are reset. Any other state shows loading.
 */
package com.ixrezo.hotels.searchresults.old

import gf.HotelSearchQuery.HotelSearchResultData
import k30.QuickFilterViewModel
import vc0.ResultState

suspend fun HotelResultsPresenter.handleQuickFilterState(
    state: ResultState<HotelSearchResultData>,
    quickFilterViewModel: QuickFilterViewModel,
) {
    when (state) {
        is ResultState.Success -> {
            val filterOptions = state.data().searchResponse().filterSection().content().filterOptions()

            viewModel.hotelSearchManager.filtersObserver.onNext(filterOptions)
            viewModel.publishFilterState(filterOptions)

            quickFilterViewModel.setFilterOptions(filterOptions)
        }
        is ResultState.Error -> {
            // On error, filters stay reachable from the pill in both map and list modes, but the
            // filter section is hidden.
            nonFatalLogger.logException(state.throwable())
            floatingPill.showFiltersOnMapMode = true
            floatingPill.showFiltersOnListMode = true
            floatingPill.filtersSectionVisibility = false
        }
        else -> {
            quickFilterViewModel.showLoading()
        }
    }
}
