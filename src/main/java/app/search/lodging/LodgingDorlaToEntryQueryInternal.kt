/*
 * Runs a lodging focused-search query for one context input and renders its state. Each new
 * contextInput becomes a fresh AncillaryRequest, which keys a LaunchedEffect that asks the shared
 * batching state holder to fetch. The holder's state flow is then collected and passed to
 * QueryComponents, whose content hands it to LodgingDorlaToEntryQueryContent along with isEnabled
 * and onDataReceived. The errorComposable is shown only for an Error seen on a composition that
 * did not start a new request.
 */
package app.search.lodging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.LodgingFocusedSearchFragment
import inputs.ContextInput
import providers.defaultInput
import providers.sharedUIBatchingStateViewModel
import queries.AncillaryRequest
import results.QueryResult
import scopes.rememberStableCoroutineScope
import sharedui.QueryComponents
import java.util.UUID

@Composable
internal fun LodgingDorlaToEntryQueryInternal(
    contextInput: ContextInput = defaultInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    refreshAfterBackgroundReturn: Boolean = true,
    errorComposable: @Composable (Throwable) -> Unit = {},
    screenMetricsName: String? = "LodgingDorlaToEntryQueryInternal",
    consumerId: String = rememberSaveable { UUID.randomUUID().toString() },
    isEnabled: Boolean,
    onDataReceived: (LodgingFocusedSearchFragment, Boolean) -> Unit
) {
    val stableCoroutineScope = rememberStableCoroutineScope()

    // Set when the request is (re)created for a new context input
    var isNewRequest = false
    // isNewRequest is a plain local that is reset to false on every recomposition. It is true only
    // on the pass where remember recomputes, which is the first composition or one with a changed
    // contextInput.
    val stableContextInput = remember(contextInput) {
        isNewRequest = true
        AncillaryRequest(contextInput)
    }

    // Obtain the batching state holder for this consumer
    val sharedUIQueryComponentStateHolder = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        shouldGetQueryFromCacheImmediately = false,
        refreshAfterBackgroundReturn = refreshAfterBackgroundReturn,
        consumerId = consumerId
    )

    // Fetch query only when contextInput changes
    LaunchedEffect(stableContextInput) {
        sharedUIQueryComponentStateHolder.fetchQueryWithMetadata(
            contextInput = stableContextInput,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            shouldInvalidateCacheIfExpiresSoon = false,
            coroutineScope = stableCoroutineScope
        )
    }

    // Collect the query state and render content accordingly; a new request starts out loading
    val compositeResponse = if (isNewRequest) {
        // On a new-request pass, collection starts from Loading(null) rather than from the
        // holder's current value.
        sharedUIQueryComponentStateHolder.state.collectAsStateWithLifecycle(initialValue = QueryResult.Loading(null))
    } else {
        sharedUIQueryComponentStateHolder.state.collectAsStateWithLifecycle()
    }
    val result = compositeResponse.value
    QueryComponents(
        isFirstRender = true,
        amlName = screenMetricsName,
        queryState = compositeResponse
    ) { _, _ ->
        LodgingDorlaToEntryQueryContent(compositeResponse, isEnabled, onDataReceived)
    }
    // Errors are skipped on a new-request pass, so an Error left from the previous input is not
    // reported for the new one.
    if (!isNewRequest && result is QueryResult.Error) {
        errorComposable(result.throwable)
    }
}
