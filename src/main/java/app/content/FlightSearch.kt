package app.content

import com.apollographql.apollo3.api.Optional

/** A flight search as an operation's input: its legs, cabin (market), passengers and trip type. */
data class FlightSearch(
    val legs: List<FlightLegInput>,
    val market: Optional<CabinClassInput?> = Optional.Absent,
    val passengers: List<PassengerInput>,
    val tripType: FlightTripType,
)
