package com.ixrezo.trips.template

/**
 * The trips screens, one for each kind of [com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs]:
 * the trips list, a trip's overview, a trip item's details or essential info, a filtered list, a
 * planning assist and a ride share.
 */
enum class TripsScreen {
    TRIP_LIST,
    TRIP_OVERVIEW,
    TRIP_ITEM_DETAILS,
    TRIP_ITEM_ESSENTIAL_INFO,
    TRIP_LIST_FILTERED,
    TRIP_PLANNING_ASSIST,
    TRIP_RIDE_SHARE,
}
