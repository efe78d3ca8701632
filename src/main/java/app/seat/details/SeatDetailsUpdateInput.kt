/*
 * Pairs ancillary update criteria with a shopping context; the criteria is a var, so it can be
 * reassigned.
 */
package app.seat.details

import app.content.DetailAncillaryUpdateCriteriaInput
import app.content.FlightSearchDetails
import optionals.AttachRecInputMapper

data class SeatDetailsUpdateInput(
    var detailAncillaryUpdateCriteriaInput: DetailAncillaryUpdateCriteriaInput,
    val shoppingContext: AttachRecInputMapper<FlightSearchDetails>,
)
