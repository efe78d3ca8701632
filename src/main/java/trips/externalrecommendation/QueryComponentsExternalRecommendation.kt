/*
 * Builds a trips external-recommendation query from its inputs, fetches it through a batching
 * query controller and shows the collected state in a section card. The query is remembered on its
 * four inputs, so changing any of them creates a new query, which the LaunchedEffect fetches with
 * false as the fourth argument. A remembered RefetchCallback lets the content run the same query
 * again with that argument set to true. The collected state drives both the card and the error
 * renderer.
 */
package trips.externalrecommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.graphql.TripsExternalRecommendationQuery
import app.providers.SharedUIUtils
import app.graphql.Response2
import cachepolicy.QueryOptions
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import layout.ListState
import optionals.AttachRecInputMapper
import refetch.RefetchCallback
import scopes.QueryScopes
import sharedui.SectionCard
import calnovan.viewmodel.QueryController

@Composable
fun ExternalRecommendation(
    contextInput: ContextInput? = SharedUIUtils.defaultContextInput(),
    externalType: String,
    tripId: String,
    recInput: AttachRecInputMapper<List<String>> = AttachRecInputMapper.Absent,
    strategy: CacheStrategy = CacheStrategy.NONE,
    strategy1: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    requestOptions: QueryOptions = QueryOptions.Default,
    isBatching: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String? = "ExternalRecommendation",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    tag: String?,
    listState: ListState?,
    onSearch: (AncillaryRequest) -> Unit,
    onEmptyResponse: () -> Unit
) {
    val coroutineScope = QueryScopes.current()
    // Set when the query below is created in this composition rather than reused.
    var isNewQuery = false
    // Only these four values are keys, so changing strategy, strategy1 or requestOptions alone
    // keeps the same query and does not restart the effect below; a new tripId does both.
    val thisMap = remember(contextInput, externalType, tripId, recInput) {
        // isNewQuery starts as false on every composition, so it is true only in the composition
        // where this block runs.
        isNewQuery = true
        TripsExternalRecommendationQuery(
            contextInput = contextInput,
            externalType = externalType,
            tripId = tripId,
            recInput = recInput
        )
    }
    // The default requestId is held by rememberSaveable, so the same id reaches this call across
    // recompositions and state restoration.
    val queryWithMetadata: QueryController<TripsExternalRecommendationQuery.Data> =
        app.providers.SharedUIUtils.sharedUIBatchingStateViewModel(
            requestOptions,
            false,
            isBatching,
            requestId
        )
    // Keyed on the query instance, so the fetch runs once per query and is cancelled and restarted
    // when the inputs change.
    LaunchedEffect(thisMap) {
        queryWithMetadata.fetchQueryWithMetadata(
            thisMap,
            strategy, strategy1, false, coroutineScope
        )
    }
    // Rebuilt when the controller, the query or either strategy changes, so a refetch never uses
    // an outdated query; coroutineScope is captured but is not a key.
    val queryView = remember(queryWithMetadata, thisMap, strategy, strategy1) {
        object : RefetchCallback {
            /**
             * Uses the caller's fetch strategy in place of strategy1; the no-argument overload
             * keeps strategy1.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryWithMetadata.fetchQueryWithMetadata(
                    thisMap,
                    strategy,
                    fetchStrategy,
                    true,
                    coroutineScope
                )
            }

            override fun invoke() {
                queryWithMetadata.fetchQueryWithMetadata(
                    thisMap,
                    strategy,
                    strategy1,
                    true,
                    coroutineScope
                )
            }
        }
    }
    // A freshly created query starts out in the loading state.
    val capturedFetchResponse = if (isNewQuery) {
        // For a new query the first value is LoadingResponse rather than whatever state the
        // controller currently holds.
        StateCollector.collectWithInitial(queryWithMetadata.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collect(queryWithMetadata.state)
    }
    // Read once into a local so the is-check below can smart-cast it to ErrorResponse.
    val fetchResponseValue = capturedFetchResponse.value
    SectionCard.section(
        enabled = true,
        title = title,
        state = capturedFetchResponse
    ) { _, _ ->
        ExternalRecommendationContent(
            capturedFetchResponse,
            tag,
            listState,
            queryView,
            onSearch,
            onEmptyResponse
        )
    }
    // Errors are only rendered here for a reused query.
    if (!isNewQuery && fetchResponseValue is Response2.ErrorResponse) {
        errorRenderer(fetchResponseValue.throwable)
    }
}
