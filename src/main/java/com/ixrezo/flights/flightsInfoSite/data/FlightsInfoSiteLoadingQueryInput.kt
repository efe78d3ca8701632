/*
 * Carries the three optional inputs for the loading query. Each defaults to Optional.absent(), so
 * callers set only the criteria they have and leave the rest unsent.
 */
package com.ixrezo.flights.flightsInfoSite.data

import mv.FlightsDetailComponentsCriteria
import mv.FlightsDetailCriteria
import mv.QueryState
import com.apollographql.apollo3.api.Optional

data class FlightsInfoSiteLoadingQueryInput(
    val queryState: Optional<QueryState> = Optional.absent(),
    val flightsDetailCriteria: Optional<FlightsDetailCriteria> = Optional.absent(),
    val flightsDetailComponentsCriteria: Optional<FlightsDetailComponentsCriteria> = Optional.absent()
)
