/*
 * Turns a stream of container inputs into a stream of component filters, one per emitted input.
 * Each filter uses that input's search parameters to decide whether the flex grid and price
 * insights components are kept, and keeps every other type.
 */
package com.ixrezo.flights.searchresults.template

import content.CabinClass.COACH
import content.FlightTripType.MULTI_DESTINATION
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.FLEX_GRID
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.PRICE_INSIGHTS
import com.ixrezo.flights.searchresults.store.data.ContainerInput
import registry.Flow2

object DynamicFilters {
    private fun <T> dynamicFilter(
        inputFlow: Flow2<T>,
        filterFunc: (T, TemplateComponent) -> Boolean,
    ): Flow2<TemplateFilter> = DynamicFiltersMapFlow(inputFlow, filterFunc)

    fun inputFilter(inputFlow: Flow2<ContainerInput>): Flow2<TemplateFilter> =
        dynamicFilter(inputFlow) { input, component ->
            when (component.type) {
                FLEX_GRID.componentIdentifier ->
                    input.flightSearchParams.run {
                        // The grid is kept only for coach searches with at most two journey
                        // criteria, so three criteria, or any other cabin, drops it.
                        journeyCriteria.size <= 2 && searchPreferences.cabinClass == COACH
                    }
                PRICE_INSIGHTS.componentIdentifier ->
                    input.flightSearchParams.run {
                        // A null search context or an empty original booking id passes; a
                        // multi-destination trip or any non-empty id drops it.
                        flightTripType != MULTI_DESTINATION &&
                            flightsSearchContext?.originalBookingId.isNullOrEmpty()
                    }
                else -> true
            }
        }
}
