/*
 * Each Unit emitted by the flow sends the launch activity to the itineraries screen.
 */
package com.ixrezo.bookings.launch

import kotlinx.coroutines.flow.FlowCollector

class ItinerariesCollector(private val activity: PhoneLaunchActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.gotoItineraries()
    }
}
