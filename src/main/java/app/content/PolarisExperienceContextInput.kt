package app.content

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so callers pass only the fields they set.
 */
data class PolarisExperienceContextInput(
    val dates: Optional<DateRangeInput> = Optional.Absent,
    val destination: Optional<DestinationInput> = Optional.Absent,
    val flightContext: Optional<FlightContextInput> = Optional.Absent,
    val lodging: Optional<LodgingContextInput> = Optional.Absent,
    val purchaseDate: Optional<DateInput> = Optional.Absent,
    val travelParty: Optional<TravelPartyInput> = Optional.Absent
)
