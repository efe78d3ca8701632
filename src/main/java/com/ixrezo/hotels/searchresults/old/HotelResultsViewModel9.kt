/*
 * Receives each HotelSearchResponse through accept and passes it to
 * SearchTrackingHelper.markSearchResultsProcessed, marking that search's results as processed.
 */
package com.ixrezo.hotels.searchresults.old

import com.ixrezo.bookings.data.hotels.HotelSearchResponse
import com.ixrezo.hotels.searchresults.helpers.SearchTrackingHelper
import yx0.f_2

class HotelResultsViewModel9(private val searchTrackingHelper: SearchTrackingHelper) : f_2<HotelSearchResponse> {
    override fun accept(it: HotelSearchResponse) {
        searchTrackingHelper.markSearchResultsProcessed(it)
    }
}
