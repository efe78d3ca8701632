/*
 * Builds an ancillary request from the context input and trip id, fetches it through a batching
 * state controller, and shows the resulting state in a titled section card whose content passes
 * search input to onSearch. The request is remembered per contextInput and tripId, and a launched
 * effect keyed on it refetches whenever either changes. Error states are reported through onError.
 */
package trips.externalrecommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphql.Response
import java.util.UUID
import providers.sharedUIBatchingStateViewModel
import providers.sharedUISampleContextInputForDateTime
import queries.AncillaryRequest
import scopes.currentScopeProvider
import sharedui.SectionCard
import types.ContextInput

/**
 * Search UI for External Recommendation.
 */
@Composable
public fun ExternalRecommendationAISearch(
    contextInput: ContextInput = sharedUISampleContextInputForDateTime(),
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isBatchingEnabled: Boolean = true, // default is batching enabled
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "ExternalRecommendationAISearch",
    searchId: String = rememberSaveable { generateUuid() },
    onSearch: (ExternalRecommendationSearchInput) -> Unit,
) {

    val coroutineScope = currentScopeProvider()
    // Set when the request is (re)created, so its state starts out as loading
    var isNewRequest = false
    // The lambda runs only on the first composition or when contextInput or tripId change, so
    // isNewRequest stays false on every other recomposition.
    val request = remember(contextInput, tripId) {
        isNewRequest = true
        AncillaryRequest(contextInput = contextInput, tripId = tripId)
    }

    // searchId is the controller key, so callers passing the same searchId get the same key across
    // recompositions.
    val controller = sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryOptions,
        false,
        enableBatching = isBatchingEnabled,
        stateViewModelKey = searchId
    )

    // Keyed on request, so a new request cancels the running fetch effect and starts another.
    LaunchedEffect(request) {
        controller.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            maskStaleData = false,
            coroutineScope = coroutineScope
        )
    }
    val states = if (isNewRequest) {
        controller.state.collectAsStateWithLifecycle(initialValue = Response.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val lastState = states.value

    SectionCard(
        showTitle = true,
        title = title,
        sectionState = states
    ) { _, _ ->
        ExternalRecommendationAISearchContent(
            contentState = states,
            onSearch = onSearch
        )
    }

    // Errors are reported only on compositions that reuse an existing request, not on the one that
    // created it.
    if (!isNewRequest && lastState is Response.ErrorResponse<*, *>) {
        onError(lastState.throwable)
    }
}

/**
 * Produces a random UUID string that serves as the default searchId, kept across recreation by
 * rememberSaveable.
 */
fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
