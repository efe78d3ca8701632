/*
 * Collects the FendeLor view model's recomposition signal into a FendeLorRecompositionCollector
 * and suspends meanwhile.
 */
package com.ixrezo.flights.results

class ObserveFendeLorRecomposition(private val fragment: FlightResultsFragment) {
    suspend fun observe() {
        fragment.fendeLorViewModel.forceFlexRecomposition.collect(FendeLorRecompositionCollector(fragment))
    }
}
