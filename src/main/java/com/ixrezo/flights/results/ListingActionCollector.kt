/*
 * Opens the flights bottom sheet for the listing at an emitted layout position, when that adapter
 * item is a standard fare listing whose offer details carry a bottom sheet.
 */
package com.ixrezo.flights.results

import com.ixrezo.flights.results.common.ListingActionFlowData
import com.ixrezo.flights.results.recyclerView.dataModels.FlightsStandardFareListingViewHolderData
import kotlinx.coroutines.flow.FlowCollector

class ListingActionCollector(private val fragment: FlightResultsFragment) : FlowCollector<ListingActionFlowData> {

    override suspend fun emit(value: ListingActionFlowData) {
        if (value.layoutPosition >= 0) {
            val listing =
                fragment.adapter.flightsResultsAdapterManager.getDataForIndex(value.layoutPosition)
                            // With this safe cast, any other item type gives null, and the chain
                            // below then opens nothing.
                            as? FlightsStandardFareListingViewHolderData

            listing?.flightsStandardOffer?.details()?.bottomSheet()
                ?.let { bottomSheet ->
                    fragment.viewModel.openFlightsBottomSheet(bottomSheet)
                }
        }
    }
}
