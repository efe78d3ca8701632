package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDate

/**
 * A flight search link: origin, destination, the departure date and, for a round trip, the return
 * date; or its legs, one by one. It may also name the trip type, the cabin class and the
 * travellers (adults, seniors, the children's ages, and whether infants sit on a lap).
 */
class FlightDeepLink : DeepLink {
    var origin: String? = null
    var destination: String? = null
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null
    var queryLegs: List<QueryLeg>? = null
    var tripType: FlightSearchParams.TripType? = null
    var cabinClass: String? = null
    var numAdults: Int = 1
    var numSeniors: Int = 0
    var children: List<Int> = emptyList()
    var infantSeatingInLap: Boolean = false

    /** One leg of a multi-leg link. */
    data class QueryLeg(val origin: String?, val destination: String?, val departureDate: LocalDate?)
}
