/*
 * Builds component filters for the flight search results from experiment results, sign-in state,
 * the search input, the leg index and the container mode. Each filter decides, per template
 * component, whether it is kept, and keeps any type its when does not name. Evaluators and user
 * state are read each time a filter runs, not when it is built.
 */
package com.ixrezo.flights.searchresults.template

import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.bookings.data.tnl.TnLMVTValue.FLIGHTS_FSR_CUSTOMER_NOTIFICATION_ENABLED
import com.ixrezo.bookings.data.tnl.TnLMVTValue.FLIGHTS_FSR_FLEX_RT_INBOUND
import com.ixrezo.bookings.data.tnl.TnLMVTValue.FLIGHTS_FSR_SEARCH_PLAYBACK_COMPONENT_TEST
import com.ixrezo.bookings.data.tnl.TnLMVTValue.FLIGHTS_QUICKFILTERS
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isControl
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.flights.results.common.FlightsTnLEvaluator
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.CUSTOMER_NOTIFICATION
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.FLEX_GRID
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.ONE_KEY_BANNER
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.PRICE_INSIGHTS
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.QUICK_FILTERS
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.SEARCH_PLAYBACK
import com.ixrezo.flights.searchresults.domain.FlightSearchComponentIdentifier.TOOLBAR
import com.ixrezo.flights.searchresults.store.data.ContainerInput
import com.ixrezo.flights.searchresults.store.data.ContainerMode
import content.CabinClass.COACH
import content.FlightTripType.MULTI_DESTINATION
import com.ixrezo.platformfeatures.user.IBaseUserStateManager

class StaticFilters(
    private val userManager: IBaseUserStateManager,
    private val tnLEvaluator: TnLEvaluator,
    private val flightsTnLEvaluator: FlightsTnLEvaluator,
) {
    /**
     * Returns the base filter first, then the caller's extra filters in their given order; the
     * empty default leaves only the base filter.
     */
    fun all(extraFilters: List<TemplateFilter> = emptyList()) = listOf<TemplateFilter>(
        TemplateFilter { component ->
            val searchPlaybackValue =
                tnLEvaluator.evaluateAndLog(FLIGHTS_FSR_SEARCH_PLAYBACK_COMPONENT_TEST)
            // The search playback experiment is evaluated and logged for every component checked,
            // whatever its type, before the when picks a branch.
            when (component.type) {
                // the one-key banner is shown only to signed-in users while streamlined fare cards are off
                ONE_KEY_BANNER.componentIdentifier ->
                    !flightsTnLEvaluator.isStreamlineFareCardsEnabled() && userManager.isUserAuthenticated()
                // The quick filters experiment is always evaluated here; the persist-filters check
                // runs only when that result is not the variant.
                QUICK_FILTERS.componentIdentifier ->
                    tnLEvaluator.evaluateAndLog(FLIGHTS_QUICKFILTERS).isVariant() || flightsTnLEvaluator.isPersistFiltersEnabled()
                // Search playback is kept on the variant and the toolbar on control, both decided
                // from the value evaluated above.
                SEARCH_PLAYBACK.componentIdentifier -> searchPlaybackValue.isVariant()
                TOOLBAR.componentIdentifier -> searchPlaybackValue.isControl()
                CUSTOMER_NOTIFICATION.componentIdentifier ->
                    tnLEvaluator.evaluateAndLog(FLIGHTS_FSR_CUSTOMER_NOTIFICATION_ENABLED).isVariant()
                else -> true
            }
        }
    ) + extraFilters

    /**
     * Applies the same flex grid and price insights rules as DynamicFilters.inputFilter, but to
     * one fixed input.
     */
    fun inputFilter(containerInput: ContainerInput) = TemplateFilter { component ->
        when (component.type) {
            FLEX_GRID.componentIdentifier ->
                containerInput.flightSearchParams.run {
                    journeyCriteria.size <= 2 && searchPreferences.cabinClass == COACH
                }
            PRICE_INSIGHTS.componentIdentifier ->
                containerInput.flightSearchParams.run {
                    flightTripType != MULTI_DESTINATION &&
                        flightsSearchContext?.originalBookingId.isNullOrEmpty()
                }
            else -> true
        }
    }

    fun legFilter(legIndex: Int) = TemplateFilter { component ->
        when (component.type) {
            // This reads as leg 0, or leg 1 with the inbound flex experiment in its variant, and
            // the experiment is evaluated only for leg 1. For example, leg 0 keeps the grid and
            // leg 2 drops it.
            FLEX_GRID.componentIdentifier -> legIndex == 0 || legIndex == 1 &&
                tnLEvaluator.evaluateAndLog(FLIGHTS_FSR_FLEX_RT_INBOUND).isVariant()
            // Both components are kept only on the first leg.
            ONE_KEY_BANNER.componentIdentifier,
            PRICE_INSIGHTS.componentIdentifier -> legIndex == 0
            else -> true
        }
    }

    /**
     * Ignores the component; each listed mode returns true, so no component is dropped for these
     * modes.
     */
    fun modeFilter(containerMode: ContainerMode) = TemplateFilter {
        when (containerMode) {
            is ContainerMode.FlightsStandalone -> true
            is ContainerMode.Packages -> true
            is ContainerMode.Reshop -> true
        }
    }
}
