package com.ixrezo.bookings.itin.tripstore.data

/**
 * The line of business of a booking in a trip folder.
 */
enum class TripFolderLOB {
    HOTEL,
    AIR,
    CAR,
    ACTIVITY,
    CRUISE,
    RAIL,
    INSURANCE,
    UNKNOWN,
}
