package com.ixrezo.bookings.itin.tripstore.data

import org.joda.time.DateTime

/**
 * A hotel booking of a trip in the user's trip store: the property, and the check-in and check-out
 * times. Each part may be missing from the itinerary.
 */
data class ItinHotel(
    val hotelPropertyInfo: PropertyInfo? = null,
    val checkInDateTime: ItinTime? = null,
    val checkOutDateTime: ItinTime? = null,
) {
    /** The property's name and its check-in and check-out time policies. */
    data class PropertyInfo(
        val name: String? = null,
        val checkInStartTimePolicy: TimePolicy? = null,
        val checkOutTimePolicy: TimePolicy? = null,
    )

    /** A time policy as the itinerary shows it (for example "3:00 PM"). */
    data class TimePolicy(val value: String? = null)

    /** A point in time with its localized medium ("Jun 3") and full ("Monday, June 3") dates. */
    data class ItinTime(
        val dateTime: DateTime? = null,
        val localizedMediumDate: String? = null,
        val localizedFullDate: String? = null,
    )
}
