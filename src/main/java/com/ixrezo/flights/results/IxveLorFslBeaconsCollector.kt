/*
 * Passes each non-null string list, even an empty one, to the view model's FSL beacon call; null
 * emissions are ignored.
 */
package com.ixrezo.flights.results

import kotlinx.coroutines.flow.FlowCollector

class IxveLorFslBeaconsCollector(private val fragment: FlightResultsFragment) : FlowCollector<List<String>?> {

    override suspend fun emit(value: List<String>?) {
        if (value != null) {
            fragment.ixveLorViewModel.fireFSLBeacons(value)
        }
    }
}
