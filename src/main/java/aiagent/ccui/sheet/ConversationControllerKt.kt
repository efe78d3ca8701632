/*
 * Starts the fetch of controller configuration for one use case. It builds an AncillaryRequest
 * from the current context input and the use case id, looks up the query view model by key, and
 * issues a forced fetch. It renders no UI of its own; the view side reads the result from the view
 * model found under the same key.
 */
package aiagent.ccui.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.providers.currentContextInput
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import calnovan.viewmodel.QueryController
import trip.planner.recommendations.AncillaryRequest

@Composable
fun ConversationController(
    useCaseId: String,
    viewModelKey: String,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault,
    strategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY
) {
    val viewModel =
        getConversationControllerViewModel(
            viewModelKey = viewModelKey,
            batching = batchingOptions,
        )

    val queryState = getConversationControllerQuery(useCaseId)

    // The effect is keyed on the remembered request. It runs on first composition and again only
    // when a new request instance is built, and the previous effect coroutine is cancelled on each
    // rekey.
    LaunchedEffect(queryState) {
        // Callers may pass null explicitly, so the parameter defaults NONE and NETWORK_ONLY are
        // applied again here. isForced is always true.
        viewModel.fetchQueryWithMetadata(
            query = queryState,
            cacheStrategy = strategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = true,
            null
        )
    }
}

/**
 * Composable that returns the AncillaryRequest query for controller configuration
 */
@Composable
fun getConversationControllerQuery(useCaseId: String): AncillaryRequest {
    val baggageQuery = currentContextInput()
    // Keying on both inputs returns the same request object across recompositions until the
    // context input or use case id changes. This keeps the LaunchedEffect key stable.
    return remember(baggageQuery, useCaseId) {
        AncillaryRequest(baggageQuery, useCaseId)
    }
}

/**
 * Composable that returns the controller ViewModel
 */
@Composable
fun getConversationControllerViewModel(
    viewModelKey: String,
    batching: QueryOptions
): QueryController<AncillaryRequest.Data> {
    // The key selects which view model instance is returned. ConversationControllerScreen hands
    // one key to both the fetching side and the rendering side.
    return sharedUIViewModel<AncillaryRequest.Data>(
        options = batching,
        key = viewModelKey
    )
}
