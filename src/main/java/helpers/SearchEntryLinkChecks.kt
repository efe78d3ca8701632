package helpers

import com.ixrezo.bookings.deeplink.ActivityDeepLink
import com.ixrezo.bookings.deeplink.CarDeepLink
import com.ixrezo.bookings.deeplink.HotelDeepLink
import com.ixrezo.bookings.deeplink.PackageDeepLink
import java.util.Locale

/**
 * Whether a deep link holds a complete search, so the search entry flow may open its results
 * straight away instead of showing the form.
 */

/** A destination and a stay of at least one night. */
fun HotelDeepLink.isHotelLinkValid(): Boolean {
    val start = checkInDate ?: return false
    val end = checkOutDate ?: return false
    return !destination.isNullOrBlank() && end.isAfter(start)
}

/** A pick-up place (its name or the origin's description) and a drop-off after the pick-up. */
fun CarDeepLink.isCarLinkValid(): Boolean {
    val pickup = pickupDateTime ?: return false
    val dropoff = dropoffDateTime ?: return false
    return !(pickupLocation ?: originDescription).isNullOrBlank() && dropoff.isAfter(pickup)
}

/**
 * A known package type, a destination and an end after the start; a package with a flight
 * (`F...`) needs its origin too.
 */
fun PackageDeepLink.isPackageLinkValid(): Boolean {
    val type = packageType.uppercase(Locale.ROOT)
    if (type !in PACKAGE_TYPES) return false
    if (type.startsWith("F") && origin.isNullOrBlank()) return false
    val start = startDate ?: return false
    val end = endDate ?: return false
    return !destination.isNullOrBlank() && end.isAfter(start)
}

/** A destination (its id or text) and a date range that does not end before it starts. */
fun ActivityDeepLink.isActivityLinkValid(): Boolean {
    val start = startDate ?: return false
    val end = endDate ?: return false
    val destination = destinationInput ?: return false
    val named = !destination.destinationId.getOrNull().isNullOrBlank() || !destination.text.getOrNull().isNullOrBlank()
    return named && !end.isBefore(start)
}

private val PACKAGE_TYPES = setOf("FH", "FC", "HC", "FHC", "FLIGHT_HOTEL", "FLIGHT_CAR", "HOTEL_CAR", "FLIGHT_HOTEL_CAR")
