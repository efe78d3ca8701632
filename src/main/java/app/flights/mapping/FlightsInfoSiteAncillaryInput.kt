/*
 * Bundles ancillary criteria with an optional shopping context and query state, both absent by
 * default so callers may pass only criteria.
 */
package app.flights.mapping

import types.AncillaryCriteria
import app.content.AncillaryDetails
import app.content.FlightSearchDetails
import optionals.ValueHolder

data class FlightsInfoSiteAncillaryInput(
    val ancillaryCriteria: AncillaryCriteria,
    val shoppingContext: ValueHolder<FlightSearchDetails> = ValueHolder.Defaults.Absent,
    val queryState: ValueHolder<out AncillaryDetails> = ValueHolder.Defaults.Absent
)
