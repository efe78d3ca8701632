/*
 * Renders a destination hero card from a query request built out of the place id, direction,
 * adults and query parameters. The request is fetched in an effect keyed on it, and the shared
 * view model's state flow is filtered per request and collected into a state that starts as a
 * loading response. That state goes straight into a SectionCard or, with choreography enabled,
 * through a registered MutableStateFlow rendered by BannerRenderer. Errors reach errorRenderer
 * only in compositions that did not rebuild the request.
 */
package destination.hero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import com.apollographql.apollo3.api.Optional as DefaultValueHolder
import app.content.ContextInput2
import app.content.BaggageQuery
import app.providers.rememberContextInput as rememberBaggageQuery
import app.providers.sharedUIViewModel
import app.graphql.Response2
import cachepolicy.QueryOptions
import request.AncillaryRequest
import sharedui.SectionCard
import choreography.ChoreographyConfig
import choreography.BannerRenderer
import scopes.navigator as rememberQueryScope
import locals.LocalComponentRegistry
import java.util.UUID

/**
 * composedQueryKey is kept by rememberSaveable, so the same key reaches sharedUIViewModel after
 * recreation unless the caller passes its own.
 */
@Composable
fun DestinationHeroContainer(
    placeId: String,
    direction: DefaultValueHolder<Int> = DefaultValueHolder.absent(),
    adults: DefaultValueHolder<out ContextInput2> = DefaultValueHolder.absent(),
    query: BaggageQuery = rememberBaggageQuery(),
    strategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    collectAsMap: Boolean = true,
    config: ChoreographyConfig = ChoreographyConfig(),
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String = "DestinationHeroContainer",
    composedQueryKey: String = rememberSaveable { generateUuid() },
    showLoading: Boolean,
    onTravelGuideClick: (String) -> Unit
) {
    val scope = rememberQueryScope()
    // Set only in the composition where the request is (re)built
    var requestChanged = false
    // A change in any of the four keys yields a new AncillaryRequest instance, which restarts the
    // effect below and rebuilds the filtered flow.
    val request = remember(placeId, direction, adults, query) {
        requestChanged = true
        AncillaryRequest(placeId, direction, adults, query)
    }
    val queryObj = sharedUIViewModel<AncillaryRequest.Data>(options, false, collectAsMap, composedQueryKey)

    LaunchedEffect(request) {
        // Null strategies fall back to the same values as the parameter defaults.
        queryObj.fetchQueryWithMetadata(request, strategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, scope)
    }

    // For each later request, collection starts from a loading value and skips the result held when
    // the request was rebuilt, so the previous request's result is not shown before the new execution
    // emits. The first composition keeps the held result: an unchanged query is not fetched again, so
    // skipping it would leave the card loading.
    val firstRequest = remember { request }
    // heldResult is read once, when the flow is built, and compared by identity, so a later
    // emission passes the filter even if it equals the held one.
    val requestFlow = remember(request, queryObj) {
        val heldResult = queryObj.state.value
        queryObj.state.filter { request === firstRequest || it !== heldResult }
    }
    val responseState = requestFlow.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    val responseValue = responseState.value

    if (config.enableChoreography) {
        // Created once while this branch stays in composition; the assignment below refreshes it
        // on each recomposition, so the registered flow follows responseState.
        val mapState = remember {
            MutableStateFlow(responseState.value)
        }
        mapState.value = responseState.value

        val registry = LocalComponentRegistry.current
        // Registration runs again only when config.refreshKey changes, not when the registry
        // instance changes.
        val choreographyKey = remember(config.refreshKey) {
            registry.register(mapState, "DestinationHeroContainer")
        }

        BannerRenderer.render(mapState, choreographyKey, config) { result ->
            SectionCard(enabled = true, title = title, state = responseState) { _, _ ->
                DestinationHero(result, showLoading, onTravelGuideClick)
            }
        }
    } else {
        SectionCard(enabled = true, title = title, state = responseState) { _, _ ->
            DestinationHero(responseValue, showLoading, onTravelGuideClick)
        }
    }

    // Skipped while the request is being rebuilt, since responseValue can then still be an error
    // from the earlier request.
    if (!requestChanged && responseValue is Response2.ErrorResponse<*>) {
        errorRenderer(responseValue.throwable)
    }
}

/**
 * Random UUID string, used as the default composedQueryKey.
 */
fun generateUuid(): String = UUID.randomUUID().toString()
