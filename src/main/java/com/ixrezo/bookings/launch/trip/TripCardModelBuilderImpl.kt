/*
 * Builds launch card models by asking the trip finder for one folder, then pulling the matching
 * hotel or flight out of it using the current time from the date-time source. Each method returns
 * the model paired with its folder. It returns null when the finder gives no folder, or when that
 * folder yields no hotel or flight.
 */
package com.ixrezo.bookings.launch.trip

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.itin.tripstore.extensions.getNext24HoursFlight
import com.ixrezo.bookings.itin.tripstore.extensions.getNextCheckInHotel
import com.ixrezo.bookings.itin.tripstore.extensions.getNextCheckOutHotel
import com.ixrezo.bookings.itin.tripstore.utils.MostRelevantUpcomingTripFinder
import com.ixrezo.bookings.utils.DateTimeSource

class TripCardModelBuilderImpl(private val tripFinder: MostRelevantUpcomingTripFinder,
                               private val dateTimeSource: DateTimeSource,
                               private val stringSource: StringSource) : TripCardModelBuilder {

    override fun getImminentHotelTripCardModel(folders: List<TripFolder>): Pair<HotelCardModel, TripFolder>? {
        val imminentHotelTripFolder = tripFinder.getImminentHotelTripFolder(folders)
        // Falls back to the check-out hotel when there is no upcoming check-in
        val hotel = imminentHotelTripFolder?.let {
            it.getNextCheckInHotel(dateTimeSource) ?: it.getNextCheckOutHotel(dateTimeSource)
        }

        // Both checks are needed because a folder may be found yet hold no check-in or check-out
        // hotel at the current time, and then no card is built.
        return if (imminentHotelTripFolder != null && hotel != null) {
            HotelCardModel(hotel, TripCardModel.fromTripFolder(imminentHotelTripFolder, dateTimeSource, stringSource)) to imminentHotelTripFolder
        } else {
            null
        }
    }

    /**
     * Unlike the hotel and flight lookups, only the folder is needed here, so the card comes
     * straight from it.
     */
    override fun getMostRelevantUpcomingTripCardModel(folders: List<TripFolder>): Pair<TripCardModel, TripFolder>? {
        val mostRelevantUpcomingTripFolder = tripFinder.getMostRelevantUpcomingTripFolder(folders)
        return if (mostRelevantUpcomingTripFolder != null) {
            TripCardModel.fromTripFolder(mostRelevantUpcomingTripFolder, dateTimeSource, stringSource) to mostRelevantUpcomingTripFolder
        } else {
            null
        }
    }

    override fun getNext24HoursFlightTripCardModel(folders: List<TripFolder>): Pair<FlightCardModel, TripFolder>? {
        val next24HoursFlightTripFolder = tripFinder.getNext24HoursFlightTripFolder(folders)
        // The finder's folder can still give no flight for the current time, which is why the
        // result is checked again below.
        val flight = next24HoursFlightTripFolder?.let {
            it.getNext24HoursFlight(dateTimeSource)
        }

        // A pair is returned only when both the folder and its flight are present.
        return if (next24HoursFlightTripFolder != null && flight != null) {
            FlightCardModel(flight, TripCardModel.fromTripFolder(next24HoursFlightTripFolder, dateTimeSource, stringSource)) to next24HoursFlightTripFolder
        } else {
            null
        }
    }
}
