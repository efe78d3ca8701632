/*
 * Stores each emitted container id in the fragment's arguments under a fixed key; if the arguments
 * are null, nothing is stored.
 */
package com.ixrezo.flights.results

import kotlinx.coroutines.flow.FlowCollector

class PrimingContainerIdCollector(private val fragment: FlightResultsFragment) : FlowCollector<String> {

    override suspend fun emit(containerId: String) {
        fragment.arguments?.putString("PRIMING_CONTAINER_ID_DATA", containerId)
    }
}
