/*
 * Holds everything the flight-details repository needs to build its GraphQL queries. The search,
 * meta, upsell and last-offer values may be null, while detailsJCID is always required.
 */
package com.ixrezo.flights.flightsInfoSite.data

import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.flights.search.params.FlightsRateDetailsMetaParams
import com.ixrezo.flights.shared.ToolbarData
import content.InsuranceCriteriaInput
import content.SelectedOfferToken

/**
 * toolbarData and insuranceCriteriaInput default to null so callers can leave them out. The
 * messaging-card fetch maps insuranceCriteriaInput into its recommendations request.
 */
data class FlightsInfoSiteQueryInputProvider(
    val flightSearchParams: FlightSearchParams?,
    val flightMetaParams: FlightsRateDetailsMetaParams?,
    val detailsJCID: String,
    val obid: String?,
    val upsellOfferToken: String?,
    val lastSelectedOfferToken: SelectedOfferToken?,
    val toolbarData: ToolbarData? = null,
    val insuranceCriteriaInput: InsuranceCriteriaInput? = null
)
