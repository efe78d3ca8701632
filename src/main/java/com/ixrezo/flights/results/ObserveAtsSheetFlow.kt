/*
 * Suspends while it collects the view model's disclaimer flow into an AtsSheetFlowCollector.
 */
package com.ixrezo.flights.results

class ObserveAtsSheetFlow(private val fragment: FlightResultsFragment) {
    suspend fun observe() {
        fragment.viewModel.aTSDisclaimerData.collect(AtsSheetFlowCollector(fragment))
    }
}
