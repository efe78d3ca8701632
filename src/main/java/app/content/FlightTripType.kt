package app.content

/** A flight search's trip type. */
enum class FlightTripType {
    ONE_WAY,
    ROUND_TRIP,
    MULTI_DESTINATION,
}
