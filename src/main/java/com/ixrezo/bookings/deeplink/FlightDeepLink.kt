package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDate

/**
 * A flight search link: origin, destination, the departure date and, for a round trip, the return
 * date.
 */
class FlightDeepLink : DeepLink {
    var origin: String? = null
    var destination: String? = null
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null
}
