/*
 * Handles each property search state by storing it on the presenter. On success it shows the
 * floating pill and emits listing data. On error it reports the failure, and while loading it
 * emits listing data as a load-more call.
 */
package com.ixrezo.hotels.searchresults.old

import android.view.View
import com.ixrezo.bookings.extensions.toHotelSearchResponse
import lodging.PropertySearchQuery
import services.EGResult

/**
 * Collects result of a "consumer" query
 * Details from returned result are extracted and stored for future use
 */
class SearchResultCollector(
    private val presenter: HotelResultsPresenter,
) {
    suspend fun onSearchResult(result: EGResult<PropertySearchQuery.Data>) {
        presenter.searchResult = result
        when (result) {
            is EGResult.Success -> {
                presenter.floatingPill.visibility = View.VISIBLE
                // Casts the stored field rather than result; it was just set to result, so it is
                // the same Success.
                presenter.updateFlagForUITest(presenter.searchResult as EGResult.Success<PropertySearchQuery.Data>)
                presenter.emitPropertyListingData(
                    presenter.cachedShortlist
                )
            }

            is EGResult.Error -> {
                presenter.onSearchExceptionError(result.throwable)
                // Error and Loading both return early, so only a Success reaches the observer call
                // below, which is what keeps the cast there valid.
                return
            }

            is EGResult.Loading -> {
                presenter.emitPropertyListingData(
                    presenter.cachedShortlist,
                    isFilterApplied = false,
                    isLoadMoreCall = true
                )
                return
            }
        }
        // Publishes only when the view model holds cached search params, pairing the converted
        // response with them.
        presenter.viewModel.cachedParams?.let { cachedParams ->
            presenter.viewModel.hotelSearchManager.getSearchResponseObserver().onNext(
                Pair(
                    (result as EGResult.Success<PropertySearchQuery.Data>).data.propertySearch.toHotelSearchResponse(),
                    cachedParams
                )
            )
        }
    }
}
