/*
 * Connects the cancellation policy query to a QueryController and to the rendering component. The
 * view builds a remembered refresh callback that forces a refetch with the given strategies, and
 * it collects the controller's state for the component. fetchTripCancellationPolicy starts a
 * forced fetch outside composition through the batching view model.
 * fetchTripCancellationPolicyView builds the query, gets a keyed shared controller and launches
 * one fetch per effect key. It returns the controller so that a caller can pass it to the view.
 */
package cancellationpolicy

import actions.ActionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.QueryVariable
import app.content.QueryVariableKey
import app.providers.batchingStateViewModel
import app.providers.contextInputProvider
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import optionals.AttachRecInputMapper
import queries.PolicyQuery
import calnovan.viewmodel.QueryController
import statecollection.collectAsState
import java.util.UUID

@Composable
fun TripsCancellationPolicyComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<PolicyQuery.Data>,
    query: PolicyQuery,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    function: (ActionEvent) -> Unit = {},
) {
    // Refetches the query; the no-argument form uses the view's fetch strategy
    val fetchCallback = remember(viewModel, query, cacheStrategy, fetchStrategy) {
        // Keyed on all four inputs, so a new controller, query or strategy rebuilds the callback
        // instead of leaving it to refetch with stale values.
        object : FetchCallback {
            /**
             * The parameter shadows the view's fetchStrategy, so this form lets a caller override
             * the strategy for a single refetch, while the cache strategy still comes from the
             * view.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQuery(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    force = true
                )
            }

            override fun invoke() {
                viewModel.fetchQuery(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    force = true
                )
            }
        }
    }
    // useCustomRenderer keeps its default of false, so errors from this view always show the
    // built-in ErrorCard with retry.
    TripsCancellationPolicyComponent(
        modifier,
        collectAsState(viewModel.state),
        navAction = function,
        forceRefresh = fetchCallback
    )
}

fun fetchTripCancellationPolicy(
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault.DEFAULT
) {
    val viewId = QueryVariable(tripViewId, key = QueryVariableKey.TRIP_VIEW_ID)
    // A null tripItemId gives a null itemId, and AttachRecInputMapper.map receives that null.
    val itemId = tripItemId?.let { QueryVariable(tripItemId, QueryVariableKey.TRIP_ITEM_ID) }
    // This function is not composable, so it reads the context input from contextInputProvider
    // rather than from rememberContextInput.
    val query =
        PolicyQuery(contextInputProvider().contextInput(), viewId, AttachRecInputMapper.map(itemId))
    val controller =
        batchingStateViewModel(batching)
    // The final true is the force flag, the same as the named force argument in the view's
    // callback.
    controller.fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

/**
 * The key defaults are remembered, so they stay the same across recompositions unless the caller
 * passes other ones. New keys mean a different shared model and a new fetch.
 */
@Composable
fun fetchTripCancellationPolicyView(
    inputCheckProviderSelection: ContextInput = rememberContextInput(),
    tripItemId: String? = null,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<PolicyQuery.Data> {
    val query =
        getTripCancellationPolicyQuery(inputCheckProviderSelection, tripItemId, tripViewId)
    val controller =
        getTripCancellationPolicySharedUIModel(viewModelKey, batching)

    // The effect runs once for each effectKey value, so recompositions that reuse the remembered
    // key do not refetch. The query and strategies captured at launch are the ones used.
    LaunchedEffect(key1 = effectKey) {
        controller.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }

    return controller
}

@Composable
fun getTripCancellationPolicyQuery(
    inputCheckProviderSelection: ContextInput = rememberContextInput(),
    tripItemId: String? = null,
    tripViewId: String
): PolicyQuery {

    // Shadows the String parameter with its QueryVariable wrapper, so the original string is only
    // reachable through this wrapper below.
    val tripViewId = QueryVariable(tripViewId, key = QueryVariableKey.TRIP_VIEW_ID)
    val itemId = tripItemId?.let { QueryVariable(tripItemId, QueryVariableKey.TRIP_ITEM_ID) }

    return PolicyQuery(
        inputCheckProviderSelection,
        tripViewId,
        AttachRecInputMapper.map(itemId)
    )
}

@Composable
fun getTripCancellationPolicySharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault.DEFAULT
): QueryController<PolicyQuery.Data> {
    // The viewModelKey is passed through to select the shared model, so callers must reuse the
    // same key to reach the controller that the fetch filled.
    return sharedUIBatchingStateViewModel(
        queryOptions = batching,
        viewModelKey = viewModelKey
    )
}
