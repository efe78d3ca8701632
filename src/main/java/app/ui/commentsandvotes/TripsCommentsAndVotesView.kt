/*
 * Builds a request from the context, trip id, item id and optional id, then has a shared batching
 * controller fetch it. The result is shown inside a section card. The request is rebuilt only when
 * those inputs change, and it is fetched once for each request instance. A callback handed to the
 * layout refetches with the network forced. The controller's state is collected with lifecycle
 * awareness and drives both the card and the error handler.
 */
package app.ui.commentsandvotes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.SharedUIUtils
import batching.BatchingDefault
import callbacks.FetchCallback
import sharedui.SectionCard
import model.ContextInput
import optionals.AttachRecInputMapper
import queries.AncillaryRequest
import results.Response
import scopes.CoroutineScopeProvider
import sortfilter.SortAndFilterBody
import java.util.UUID

@Composable
fun TripsCommentsAndVotesView(
    contextInput: ContextInput? = SharedUIUtils.contextInput(),
    tripId: String,
    itemId: String,
    optionalId: AttachRecInputMapper<String>? = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    batching: BatchingDefault? = BatchingDefault.Default,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = QueryErrorSingletons.getErrorLambdaFirst(),
    componentName: String? = "TripsCommentsAndVotesView",
    requestId: String = rememberSaveable { newRequestId() },
    fallback: SortAndFilterBody
) {
    val callScope = CoroutineScopeProvider.rememberScope()
    // A query created in this composition starts from a loading state.
    var isNewQuery = false
    val query = remember(contextInput, tripId, itemId, optionalId) {
        // This runs only on the first composition or after a key changes; on other recompositions
        // the flag keeps its false value.
        isNewQuery = true
        AncillaryRequest(contextInput, tripId, itemId, optionalId)
    }
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(batching, false, enabled, requestId)
    // Keyed by the query, so the first fetch runs once per query instance and restarts when the
    // query is rebuilt, without forcing the network.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, forceNetwork = false, scope = callScope)
    }
    // This is the retry callback for the layout. Both overloads force a network fetch, and the
    // second one replaces the fetch strategy with its argument.
    val callback = remember(controller, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, forceNetwork = true, scope = callScope)
            }

            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, forceNetwork = true, scope = callScope)
            }
        }
    }

    // For a freshly built query, collection starts from a loading response rather than from
    // whatever value the controller held before.
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }

    val value = state.value
    SectionCard(enabled = true, componentName = componentName, state = state) { _, _ ->
        BookingSummaryLayout(state, callback, fallback)
    }

    // onError is called only when the query was not rebuilt in this composition, and it is called
    // again on each recomposition while the state stays an error.
    if (!isNewQuery && value is Response.ErrorResponse) {
        onError(value.throwable)
    }
}

/**
 * Each call returns a new random UUID string.
 */
fun newRequestId(): String {
    return UUID.randomUUID().toString()
}
