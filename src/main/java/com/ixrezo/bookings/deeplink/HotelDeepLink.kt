package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDate

/**
 * A lodging search link: where to stay and the check-in and check-out dates.
 */
class HotelDeepLink : DeepLink {
    var destination: String? = null
    var checkInDate: LocalDate? = null
    var checkOutDate: LocalDate? = null
}
