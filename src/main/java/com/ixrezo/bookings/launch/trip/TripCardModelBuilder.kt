/*
 * Declares three lookups that each pick one trip folder from a list and pair a card model with it,
 * or return null when nothing fits.
 */
package com.ixrezo.bookings.launch.trip

import com.ixrezo.bookings.itin.tripstore.data.TripFolder

interface TripCardModelBuilder {

    fun getImminentHotelTripCardModel(folders: List<TripFolder>): Pair<HotelCardModel, TripFolder>?


    fun getMostRelevantUpcomingTripCardModel(folders: List<TripFolder>): Pair<TripCardModel, TripFolder>?


    fun getNext24HoursFlightTripCardModel(folders: List<TripFolder>): Pair<FlightCardModel, TripFolder>?
}
