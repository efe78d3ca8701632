package com.ixrezo.talravik.search.reshop.vm

import tracking.Tracking
import listingusecases.ActionHandler2
import listingusecases.GetLoadedListingQueryUseCase
import listings.AncillaryRequest

/**
 * View model for the flight search listings of the search screen.
 */
class FlightSearchListingsVm(
    getLoadingQuery: ActionHandler2,
    getLoadedListingQueryUseCase: GetLoadedListingQueryUseCase,
    tracking: Tracking
) : AncillaryRequest(getLoadingQuery, getLoadedListingQueryUseCase, tracking) {

}
