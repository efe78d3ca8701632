package com.ixrezo.bookings.data.flights

/**
 * A flight search's parameters. The build's callers read only its trip type.
 */
class FlightSearchParams {
    /** One way, a return trip, or a trip of several legs. */
    enum class TripType {
        ONE_WAY,
        RETURN,
        MULTI_DEST,
    }
}
