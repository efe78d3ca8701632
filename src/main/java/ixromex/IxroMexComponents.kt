/*
 * Connects a query controller for an ancillary request to the screen. fetchIxroMexView builds the
 * request with getIxroMexQuery, obtains a shared batching controller by key through
 * getIxroMexSharedUIModel, starts one queued fetch per effect key and returns the controller.
 * IxroMexComponentView collects that controller's state and passes it to render, along with a
 * callback that refetches the same request. prefetchIxroMex builds an equivalent request outside
 * composition and fetches it through queryController.
 */
package ixromex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import types.ContextInput
import app.content.QueryVariable
import app.content.QueryVariableKey
import providers.contextInputProvider
import providers.defaultContextInput
import providers.queryController
import providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import events.ActionEvent
import inputs.OptionalInput
import calnovan.viewmodel.QueryController
import queries.AncillaryRequest
import callbacks.FetchCallback
import flowstate.collectState

@Composable
fun IxroMexComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<AncillaryRequest.Data>,
    query: AncillaryRequest,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    onEvent: (ActionEvent) -> Unit = {}
) {
    // Created again when the view model, query or strategies change, so it uses the current ones.
    val fetchCallback =
        remember(viewModel, query, cacheStrategy, fetchStrategy) {
            // The callback captures the view model, query and strategies from the composition that
            // created it, so a later refetch repeats that exact request.
            object : FetchCallback {
                override fun invoke() {
                    viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, shouldQueue = true)
                }

                /**
                 * This parameter shadows the outer fetchStrategy, so a caller's strategy replaces
                 * the one passed to the view; the query and cacheStrategy are the current ones.
                 */
                override fun invoke(fetchStrategy: FetchStrategy) {
                    viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, shouldQueue = true)
                }
            }
        }
    // State is collected on every recomposition, so the callback and the rendered state always
    // come from the same controller.
    render(viewModel.state.collectState(), modifier, onEvent, fetchCallback)
}

/**
 * Unlike fetchIxroMexView, whose default cache strategy is NONE, a prefetch defaults to
 * IN_MEMORY_AND_DISK.
 */
fun prefetchIxroMex(
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    // Builds the same request as getIxroMexQuery, but outside composition, so the
    // context comes from contextInputProvider.
    val query =
        AncillaryRequest(
            contextInput = contextInputProvider.contextInput(),
            tripViewId = QueryVariable(tripViewId, QueryVariableKey.TRIP_VIEW_ID),
            tripItemId = OptionalInput.fromNullable(tripItemId?.let { tripItemId -> QueryVariable(tripItemId, QueryVariableKey.TRIP_ITEM_ID) })
        )
    // The controller from queryController is used only for this one fetch and is not returned.
    queryController(batching)
        .fetchQuery(
            query,
            cacheStrategy,
            fetchStrategy,
            shouldQueue = true
        )
}

/**
 * Fetch IxroMex(SupportDetails)
 *
 * @return QueryController
 */
@Composable
fun fetchIxroMexView(
    contextInput: ContextInput = defaultContextInput(),
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = java.util.UUID.randomUUID().toString(),
    effectKey: String = java.util.UUID.randomUUID().toString()
): QueryController<AncillaryRequest.Data> {
    // The query is rebuilt on every recomposition, but only the instance captured when the effect
    // launched is fetched.
    val query =
        getIxroMexQuery(
            contextInput = contextInput,
            tripItemId = tripItemId,
            tripViewId = tripViewId
        )
    // The UUID defaults produce new keys on each call; only stable keys passed by the caller keep
    // the same controller across recompositions.
    val viewModel = getIxroMexSharedUIModel(viewModelKey, batching)
    // The fetch runs again only when effectKey changes; new tripViewId or tripItemId values alone
    // do not trigger it.
    LaunchedEffect(effectKey) {
        viewModel.fetchQuery(
            query,
            cacheStrategy,
            fetchStrategy,
            shouldQueue = true
        )
    }

    // Returning the controller lets the caller pass it to IxroMexComponentView.
    return viewModel
}

/**
 * Get IxroMex(SupportDetails) Query
 *
 * @return AncillaryRequest
 */
@Composable
fun getIxroMexQuery(
    contextInput: ContextInput = defaultContextInput(),
    tripItemId: String? = null,
    tripViewId: String
): AncillaryRequest {
    // Each id is wrapped in a QueryVariable with its key; a null tripItemId skips the wrapping and
    // passes null to OptionalInput.fromNullable. prefetchIxroMex builds the same request by hand,
    // so both must change together.
    return AncillaryRequest(
        contextInput = contextInput,
        tripViewId = QueryVariable(tripViewId, QueryVariableKey.TRIP_VIEW_ID),
        tripItemId = OptionalInput.fromNullable(tripItemId?.let { tripItemId -> QueryVariable(tripItemId, QueryVariableKey.TRIP_ITEM_ID) })
    )
}

/**
 * Get IxroMexSharedUIModel
 *
 * @return QueryController
 */
@Composable
fun getIxroMexSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<AncillaryRequest.Data> {
    // Lookup is left entirely to sharedUIBatchingStateViewModel; this function only fixes the
    // result type.
    return sharedUIBatchingStateViewModel(batching, key = viewModelKey)
}
