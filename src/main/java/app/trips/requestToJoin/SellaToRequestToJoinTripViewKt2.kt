/*
 * Builds a request from a trip id and two extra inputs, fetches it through a batching view model
 * whenever that request changes, and shows the resulting state inside a section card. The request
 * object is rebuilt, and the fetch relaunched, only when one of its three keys changes. The
 * isNewQuery flag ties that rebuild to how state is collected, so a brand-new request starts from
 * a loading state.
 */
package app.trips.requestToJoin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import optionals.AttachRecInputMapper
import requests.AncillaryRequest
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun requestToJoinTripView(
    tripId: String,
    valueHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    baggageQuery: ContextInput2 = SharedUIUtils.rememberBaggageQuery(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "SellaToRequestToJoinTripView",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() }
) {
    val coroutineScope = currentCoroutineScopeProvider()
    // Set when the query is created in this composition, so its state starts out as loading
    var isNewQuery = false
    // Keyed on the three inputs, so this lambda runs on first composition and again only when one
    // of them changes; each new instance restarts the effect below.
    val input = remember(tripId, valueHolder, baggageQuery) {
        isNewQuery = true
        AncillaryRequest(
            tripId = tripId,
            obligationExpiry = valueHolder,
            obligationUuid = baggageQuery
        )
    }
    // queryKey defaults to a UUID held by rememberSaveable, so the same key is reused across
    // recompositions and restored state rather than regenerated.
    val subContext = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, batching, queryKey)
    // Runs after composition, and is cancelled and relaunched whenever input is a new instance;
    // the fetch does not write its result to the cache.
    LaunchedEffect(input) {
        subContext.fetchQueryWithMetadata(
            query = input,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            writeToCache = false,
            coroutineScope = coroutineScope
        )
    }
    // A freshly built request starts from an explicit loading response as the initial value;
    // otherwise the state currently held is collected as is.
    val response = if (isNewQuery) {
        StateCollector.collectState(subContext.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectCurrentState(subContext.state)
    }
    val value = response.value
    // The card receives the whole response and draws the query view in its slot, passing
    // errorContent on.
    SectionCard(modifier = null, isVisible = true, uniqueTag = title, icon = null, response) { _, _ ->
        RequestToJoinQueryView(response, tripId, errorContent)
    }
    // Only on a recomposition that reuses the same request does an error response also invoke
    // errorContent here, next to the card.
    if (!isNewQuery && value is Response2.ErrorResponse) {
        errorContent(value.throwable)
    }
}
