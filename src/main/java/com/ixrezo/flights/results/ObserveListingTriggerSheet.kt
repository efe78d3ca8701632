/*
 * Collects the trigger-sheet flow into a ListingActionCollector and suspends while collection
 * runs.
 */
package com.ixrezo.flights.results

class ObserveListingTriggerSheet(private val fragment: FlightResultsFragment) {
    suspend fun observe() {
        fragment.listingClickedSharedFlow.triggerSheetFlow.collect(ListingActionCollector(fragment))
    }
}
