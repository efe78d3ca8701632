/*
 * Collects the shared listing-click flow into a ListingClickedCollector and suspends for as long
 * as collection runs.
 */
package com.ixrezo.flights.results

class ObserveListingClicked(private val fragment: FlightResultsFragment) {
    suspend fun observe() {
        fragment.listingClickedSharedFlow.flow.collect(ListingClickedCollector(fragment))
    }
}
