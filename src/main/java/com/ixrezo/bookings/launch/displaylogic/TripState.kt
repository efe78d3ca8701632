package com.ixrezo.bookings.launch.displaylogic

/**
 * Where the user stands with their booked trips: in a trip now ([IN]) or with one still ahead
 * ([UPCOMING]).
 */
enum class TripState {
    IN,
    UPCOMING,
}
