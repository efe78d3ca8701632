/*
 * Fires a render beacon for each emitted non-empty string; empty strings never reach the view
 * model.
 */
package com.ixrezo.flights.results

import kotlinx.coroutines.flow.FlowCollector

class IxveLorRenderBeaconCollector(private val fragment: FlightResultsFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            fragment.ixveLorViewModel.fireRenderBeacon(value)
        }
    }
}
