package com.ixrezo.bookings.deeplink

import com.ixrezo.bookings.deeplink.api.DeepLink
import org.joda.time.LocalDateTime

/**
 * A car rental search link: the pick-up place (its name, or the origin's description, and its
 * coordinates as text) and the pick-up and drop-off times.
 */
class CarDeepLink : DeepLink {
    var pickupLocation: String? = null
    var originDescription: String? = null
    var pickupLocationLat: String? = null
    var pickupLocationLng: String? = null
    var pickupDateTime: LocalDateTime? = null
    var dropoffDateTime: LocalDateTime? = null
}
