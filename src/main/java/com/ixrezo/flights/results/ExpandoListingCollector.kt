/*
 * Passes expando listing events on to the fragment's handler, but only when they carry a usable
 * layout position.
 */
package com.ixrezo.flights.results

import com.ixrezo.flights.results.common.ExpandoListingFlowData
import kotlinx.coroutines.flow.FlowCollector

class ExpandoListingCollector(private val fragment: FlightResultsFragment) : FlowCollector<ExpandoListingFlowData> {

    override suspend fun emit(expandoListingAction: ExpandoListingFlowData) {
        // Negative positions such as -1 index no item, so those events are dropped.
        if (expandoListingAction.layoutPosition >= 0) {
            fragment.handleExpandoListingActions(expandoListingAction)
        }
    }
}
