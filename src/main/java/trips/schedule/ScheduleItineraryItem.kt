/*
 * Renders one schedule itinerary item from a shared query view model. The five request inputs are
 * wrapped in a remembered AncillaryRequest, and a LaunchedEffect keyed on that request fetches it
 * through the view model for componentId. The view model's state is collected with lifecycle
 * awareness and passed to QueryComponentContainer to draw the content. The same state is checked
 * for an error to hand to onError.
 */
package trips.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.FlightsQueries
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import cachepolicy.QueryOptions
import containers.QueryComponentContainer
import scopes.CoroutineScopeProvider
import queries.AncillaryRequest
import java.util.UUID

@Composable
fun ScheduleItineraryItem(
    baggageQuery: ContextInput2? = FlightsQueries.defaultBaggageQuery(),
    onlyIf: AttachRecInputMapper<String>? = AttachRecInputMapper.None,
    itineraryId: String,
    optionalId: AttachRecInputMapper<String>? = AttachRecInputMapper.None,
    optionalKey: AttachRecInputMapper<String>? = AttachRecInputMapper.None,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    refresh: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    componentName: String = "ScheduleItineraryItem",
    componentId: String = rememberSaveable { generateComponentId() },
    onSubmit: () -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.navigator()

    // This plain local is reset to false on every recomposition. It turns true only when the
    // remember block below runs, which happens on first composition or when any of its five keys
    // changes.
    var isNewQuery = false
    val product = remember(baggageQuery, onlyIf, itineraryId, optionalId, optionalKey) {
        isNewQuery = true
        AncillaryRequest(
            baggageQuery, onlyIf, itineraryId, optionalId, optionalKey
        )
    }
    // The view model is looked up by componentId. That id defaults to a rememberSaveable UUID, so
    // it stays stable across recompositions and state restoration.
    val query = FlightsQueries.sharedUIBatchingStateViewModel(
        queryOptions, rePlay = false, refresh, componentId
    )

    // Because the effect is keyed on product, the fetch runs on first composition and again only
    // when a new request is built.
    LaunchedEffect(
        key1 = product,
        block = {
            query.fetchQueryWithMetadata(
                product,
                cacheStrategy,
                fetchStrategy,
                false,
                coroutineScope
            )
        }
    )

    // A freshly created query starts out as loading; an existing one keeps its current state
    val state = if (isNewQuery) {
        query.state.collectAsStateWithLifecycle(
            Response2.LoadingResponse(null)
        )
    } else {
        query.state.collectAsStateWithLifecycle()
    }

    val response = state.value

    QueryComponentContainer(
        enabled = true,
        componentName = componentName,
        state = state
    ) { _, _ ->
        ScheduleItineraryItemContent(state, onSubmit)
    }

    // Errors reach onError only in passes where the request was unchanged. Since onError is
    // composable, it is called on every such recomposition while the error lasts.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        onError(response.throwable)
    }
}

private fun generateComponentId(): String {
    return UUID.randomUUID().toString()
}
