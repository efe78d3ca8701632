package app.content

import com.apollographql.apollo3.api.Optional

/** One leg of a flight search: where from, where to, on which date, and in which cabin if one is asked for. */
data class FlightLegInput(
    val departureDate: DateInput,
    val destination: String,
    val cabinClass: Optional<CabinClass?> = Optional.Absent,
    val origin: String,
)
