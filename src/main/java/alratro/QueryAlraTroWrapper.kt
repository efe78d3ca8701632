/*
 * Builds a collection query from the context and request, fetches it through a shared batching
 * view model, and shows the response in a section card that delegates rendering to AlraTroWrapper.
 * The query object is kept across recompositions and rebuilt only when its inputs change, and each
 * rebuild relaunches the fetch. Whether the current composition created the query decides which
 * state collector is used and whether the error callback may run.
 */
package alratro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.AffiliatesInitiateCollectionItemRequestInput
import app.content.ClientContext
import app.content.ContextInput
import app.graphql.Response
import app.providers.defaultContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import collectors.collectLatestState
import collectors.collectState
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.ActionConfig
import fragments.ActionEvent
import queries.CollectionQuery
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun QueryAlraTroWrapper(
    contextInput: ContextInput = defaultContextInput(),
    clientContext: ClientContext,
    request: AffiliatesInitiateCollectionItemRequestInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.options,
    isBatching: Boolean = true,
    errorContent: (@Composable (Throwable) -> Unit) = {},
    title: String = "AlraTroWrapper",
    requestId: String = rememberSaveable {
        // rememberSaveable keeps the same id when the screen is recreated, so the view model keeps
        // receiving the same requestId.
        generateRequestId()
    },
    isEnabled: Boolean,
    config: ActionConfig?,
    action: (ActionEvent, Any?) -> Unit
) {

    val navigator = navigator()

    // Create the query instance (stable across recompositions) and note whether it was just created
    var isNewQuery = false
    val collectionQuery = remember(contextInput, clientContext, request) {
        // This runs only when remember recomputes, on first composition or when contextInput,
        // clientContext or request change. Later recompositions leave the flag false.
        isNewQuery = true
        CollectionQuery(contextInput, clientContext, request)
    }

    // Get the view model for this request
    val viewModel = sharedUIBatchingStateViewModel(queryOptions, false, isBatching, requestId)


    // Keyed on the query instance, so the fetch restarts only when a new query is built, not on
    // every recomposition.
    LaunchedEffect(collectionQuery) {
        viewModel.fetchQueryWithMetadata(
            collectionQuery,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }

    // A freshly created query starts from the loading state
    val state = if (isNewQuery) {
        // Starts from a loading response, so the first frame for a new query shows the loading
        // indicator.
        viewModel.state.collectState(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectLatestState()
    }
    val response = state.value

    SectionCard(
        isAccessibilityEnabled = true,
        testTag = title,
        state = state
    ) { _, _ ->
        AlraTroWrapper(
            state = state,
            isEnabled = isEnabled,
            config = config,
            action = action
        )
    }
    // Skipped on the composition that created the query. errorContent receives the throwable only
    // on later compositions that still see an error.
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }


}


/**
 * A random UUID in its standard string form of 36 characters.
 */
fun generateRequestId() = UUID.randomUUID().toString()
