package app.content

import pc.w0_2

/**
 * Every field defaults to w0_2.a_2.b, so callers pass only the fields they set.
 */
data class PolarisExperienceContextInput(
    val dates: w0_2<DateRangeInput> = w0_2.a_2.b,
    val destination: w0_2<DestinationInput> = w0_2.a_2.b,
    val flightContext: w0_2<FlightContextInput> = w0_2.a_2.b,
    val lodging: w0_2<LodgingContextInput> = w0_2.a_2.b,
    val purchaseDate: w0_2<DateInput> = w0_2.a_2.b,
    val travelParty: w0_2<TravelPartyInput> = w0_2.a_2.b
)
