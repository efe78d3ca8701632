/*
 * Renders a query response state: a placeholder while loading, results when the search data is
 * present, and a tracking event on error. The cheapest price flow is collected here and passed
 * down as a plain string alongside the selection callback.
 */
package fendelor

import tracking.Tracking
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.content.EventType2
import app.graphql.Response2
import app.providers.SharedProviders
import experience.AncillaryRequest
import experience.LoadingContent
import experience.ResultsContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectStateWithLifecycle
import flexiblesearch.FlightsFlexibleDiscoverySearchQuery
import kotlinx.coroutines.flow.StateFlow as MapSource

@Deprecated("")
@Composable
fun FendeLorComponent(
    state: State<Response2<FlightsFlexibleDiscoverySearchQuery.Data>>,
    cheapestPrice: MapSource<String>,
    onItemSelected: (AncillaryRequest, AncillaryRequest) -> Unit
) {
    // Shadows the flow parameter with its current value, so this composable recomposes whenever a
    // new price is emitted.
    val cheapestPrice = cheapestPrice.collectStateWithLifecycle().value
    val data = state.value
    // The error branch draws nothing and only sends a tracking event, once for each error.
    when (data) {
        is Response2.LoadingResponse -> LoadingContent()
        is Response2.SuccessResponse -> FendeLorQueryContent(
            data = data.data,
            cheapestPrice = cheapestPrice,
            onItemSelected = onItemSelected
        )
        is Response2.ErrorResponse -> {
            // Read during composition because composition locals cannot be read inside the
            // LaunchedEffect block.
            val tracking = SharedProviders.trackingProvider.current.tracking
            // Keyed on the error response, so the event is sent again only when a different error
            // value arrives.
            LaunchedEffect(data) { trackSearchError(tracking, data.throwable) }
        }
    }
}

@Composable
fun FendeLorQueryContent(
    data: FlightsFlexibleDiscoverySearchQuery.Data,
    cheapestPrice: String?,
    onItemSelected: (AncillaryRequest, AncillaryRequest) -> Unit
) {
    val flexibleSearch = data.flexibleSearch
    // A success with no flexibleSearch draws nothing at all.
    if (flexibleSearch != null) {
        ResultsContent(
            data = flexibleSearch,
            contentTitle = flexibleSearch.titleAccessibility,
            cheapestPrice = cheapestPrice,
            onItemSelected = onItemSelected
        )
    }
}

/**
 * linkName falls back to fixed text when the throwable has no message; the event is sent as an
 * impression.
 */
fun trackSearchError(tracking: Tracking, throwable: Throwable) {
    tracking.trackEvent(
        eventName = "FLT.SR.FlexibleSearch.Error.Backend",
        linkName = throwable.message ?: "Flexible Search Error",
        eventType = EventType2.IMPRESSION.rawValue
    )
}
