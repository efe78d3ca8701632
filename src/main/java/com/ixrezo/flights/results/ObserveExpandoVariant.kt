/*
 * Collects the expando variant flow into an ExpandoListingCollector and suspends while collection
 * runs.
 */
package com.ixrezo.flights.results

class ObserveExpandoVariant(private val fragment: FlightResultsFragment) {
    suspend fun observe() {
        fragment.listingClickedSharedFlow.expandoVariantFlow.collect(ExpandoListingCollector(fragment))
    }
}
