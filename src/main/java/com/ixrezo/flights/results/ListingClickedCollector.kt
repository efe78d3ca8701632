/*
 * Looks up the adapter item at each clicked layout position and passes it, along with the
 * isFromIxveLor flag, to the fragment's navigation to details and fares.
 */
package com.ixrezo.flights.results

import com.ixrezo.flights.results.common.ListingClickedFlowData
import kotlinx.coroutines.flow.FlowCollector

class ListingClickedCollector(private val fragment: FlightResultsFragment) : FlowCollector<ListingClickedFlowData> {

    override suspend fun emit(value: ListingClickedFlowData) {
        fragment.navigateToDetailsAndFares(
            fragment.adapter.flightsResultsAdapterManager
                .getDataForIndex(value.layoutPosition),
            value.isFromIxveLor
        )
    }
}
