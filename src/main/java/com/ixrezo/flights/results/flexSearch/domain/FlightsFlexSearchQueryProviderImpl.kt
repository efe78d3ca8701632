/*
 * Builds a new flexible discovery search query on every read from the search handler's current
 * query parameters, and yields null when no parameters are set. The query combines a fresh context
 * input, the journey criteria and the context input for the current leg number.
 */
package com.ixrezo.flights.results.flexSearch.domain

import com.apollographql.apollo3.api.Optional
import com.ixrezo.flights.search.FlightsSearchHandler
import hp.FlexibleDiscoverySearchQuery

class FlightsFlexSearchQueryProviderImpl(val flightsSearchHandler: FlightsSearchHandler) : FlexSearchQueryProvider<FlexibleDiscoverySearchQuery?> {
    override val flexibleDiscoverySearchQuery: FlexibleDiscoverySearchQuery?
        get() {
            val flightSearchQueryParams = flightsSearchHandler.flightSearchQueryParams
            return if (flightSearchQueryParams != null) {
                val context = flightsSearchHandler.contextInputProvider.createContextInput(emptyList())

                FlexibleDiscoverySearchQuery(
                    context,
                    flightSearchQueryParams.searchParams.journeyCriteria,
                    flightsSearchHandler.getFlightSearchContextInput(flightSearchQueryParams.legNumber),
                    Optional.presentIfNotNull(flightSearchQueryParams.searchParams.searchPreferences)
                )
            } else {
                null
            }

        }

}
