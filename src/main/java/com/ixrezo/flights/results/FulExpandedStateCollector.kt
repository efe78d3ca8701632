/*
 * Passes each emitted key and expanded flag, with no filtering, to the results adapter manager's
 * expanded-state toggle for that key.
 */
package com.ixrezo.flights.results

import com.ixrezo.flights.results.ixveLor.FulExpandedData
import kotlinx.coroutines.flow.FlowCollector

class FulExpandedStateCollector(private val fragment: FlightResultsFragment) : FlowCollector<FulExpandedData> {
    override suspend fun emit(value: FulExpandedData) {
        fragment.adapter.flightsResultsAdapterManager.toggleFulExpandedState(
            value.key,
            value.isExpanded
        )
    }
}
