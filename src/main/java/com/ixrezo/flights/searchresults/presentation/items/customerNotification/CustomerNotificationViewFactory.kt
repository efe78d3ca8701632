/*
 * Renders the customer notification banner placed after the header of flight search results. It
 * reads the current search params from the input state and turns them into banner context. That
 * context holds the origin, destination and date of the current leg, plus a page name chosen by
 * leg number and trip type. A link tap in the banner is passed back as a NavigateToUrl action,
 * together with the Android Context taken from composition.
 */
package com.ixrezo.flights.searchresults.presentation.items.customerNotification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.bookings.extensions.toDateInput
import com.ixrezo.flights.searchresults.domain.FlightSearchResultsScreenStates
import com.ixrezo.flights.searchresults.domain.action.FlightSearchResultsAction
import com.ixrezo.flights.searchresults.store.data.FlightSearchParams
import com.ixrezo.flights.searchresults.utils.ComponentFactory
import com.ixrezo.flights.searchresults.utils.UISPrimePageNameProvider
import galnezo.GalneZoBanner
import pc.w0
import app.content.DateRangeInput
import schema.LineOfBusiness2
import schema.LocationInput
import schema.NotificationCriteria
import app.content.NotificationLocation
import schema.OptionalContext
import schema.PageLocation

class CustomerNotificationViewFactory : ComponentFactory() {

    @Composable
    override fun RenderComponent(
        states: FlightSearchResultsScreenStates,
        component: TemplateComponent,
        onAction: (FlightSearchResultsAction) -> Unit
    ) {
        val input = states.inputState.collectAsStateWithLifecycle().value
        val flightSearchParams = input.flightSearchParams
        // Keyed on the whole params object, so the context is rebuilt only when the params change
        // by equality, not on every recomposition.
        val optionalContext = remember(flightSearchParams) {
            buildOptionalContext(flightSearchParams)
        }
        // Keyed only on leg number and trip type, so other search param changes reuse the cached
        // page name; a new provider is created each time it is recomputed.
        val pageName = remember(flightSearchParams.legNumber, flightSearchParams.flightTripType) {
            UISPrimePageNameProvider().getPageName(flightSearchParams.legNumber, flightSearchParams.flightTripType)
        }
        // Read during composition because the click lambda below runs outside composition, where
        // LocalContext cannot be read.
        val ctx = LocalContext.current

        GalneZoBanner(
            location = PageLocation.SEARCH_RESULTS,
            lineOfBusiness = LineOfBusiness2.FLIGHT,
            notificationLocation = NotificationLocation.AFTER_HEADER,
            optionalContext = optionalContext,
            pageName = w0.b(pageName),
            viewModelKey = FLIGHTS_CUSTOMER_NOTIFICATION_VIEW_MODEL_KEY,
            modifier = Modifier,
            onTrackEventAndNavigate = { url ->
                onAction(FlightSearchResultsAction.NavigateToUrl(url, ctx))
            }
        )
    }

    /**
     * Builds a single notification criterion for the leg at index legNumber of journeyCriteria. It
     * uses that leg's origin and destination addresses and its departure date. legNumber must be a
     * valid index into journeyCriteria.
     */
    internal fun buildOptionalContext(searchParams: FlightSearchParams): OptionalContext {
        val journeyDetail = searchParams.journeyCriteria[searchParams.legNumber]

        val origin = w0.c(
            LocationInput(
                address = w0.c(journeyDetail.origin)
            )
        )

        val destination = w0.c(
            LocationInput(
                address = w0.c(journeyDetail.destination)
            )
        )

        // Start and end are both the departure date, so the range covers a single day; for
        // example, a leg departing on one day gives a range starting and ending on that same day.
        val travelDates = w0.c(
            DateRangeInput(
                end_date = journeyDetail.departureDate.toDateInput(),
                start_date = journeyDetail.departureDate.toDateInput()
            )
        )

        val notificationCriteria = listOf(
            NotificationCriteria(
                date_range = travelDates,
                destination = destination,
                origin = origin
            )
        )

        return OptionalContext(
            notificationCriteria = w0.c(notificationCriteria)
        )
    }
}
