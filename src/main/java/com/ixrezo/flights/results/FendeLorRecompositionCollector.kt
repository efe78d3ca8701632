/*
 * Rebuilds the fragment's sticky flex search view on each true recomposition signal, but only
 * while the view model reports it visible.
 */
package com.ixrezo.flights.results

import kotlinx.coroutines.flow.FlowCollector

class FendeLorRecompositionCollector(private val fragment: FlightResultsFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value && fragment.viewModel.isFendeLorVisible) {
            fragment.createStickyFlexSearchView()
        }
    }
}
