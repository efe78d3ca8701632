/*
 * Fetches InsuranceDetailsQuery through a shared batching view model and returns that model as a
 * QueryController. fetchSolveRioComponent builds the query, gets the view model by key, collects
 * its state with lifecycle awareness, reports success or error through callbacks, and starts a
 * fetch once per effectKey. prefetchSolveRio runs the same kind of fetch outside composition, with
 * a view model from createBatchingViewModelDefault and a context from a new provider.
 */
package solverio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphql.Response
import inputs.ContextInput
import inputs.TripItemInput
import providers.createBatchingViewModelDefault
import providers.createContextInputProvider
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import queries.InsuranceDetailsQuery
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * effectKey and viewModelKey default to a remembered random UUID, so recompositions keep the same
 * view model and do not restart the fetch.
 */
@Composable
fun fetchSolveRioComponent(
    contextInput: ContextInput = defaultContextInput(),
    tripItemInput: TripItemInput,
    effectKey: String = remember { UUID.randomUUID().toString() },
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    batching: QueryOptions = QueryOptions.BatchingDefault,
    onComplete: () -> Unit,
    onError: () -> Unit,
): QueryController<InsuranceDetailsQuery.Data> {
    val query = InsuranceDetailsQuery(contextInput = contextInput,
                    tripItemInput=tripItemInput)
    // Looked up by viewModelKey, so with the default remembered key the same model is returned
    // across recompositions.
    val viewModel = getSolveRioSharedUIModel(viewModelKey, batching)

    // Reading .value here recomposes this function when the state changes, which restarts the
    // LaunchedEffect below with the new response.
    val response = viewModel.state.collectAsStateWithLifecycle().value

    // These callbacks run once per state change.
    LaunchedEffect(response) {
        when (response) {
            is Response.ErrorResponse -> onError()
            is Response.LoadingResponse -> { }
            is Response.SuccessResponse -> onComplete()
        }
    }

    // Keyed only on effectKey, so changing tripItemInput or contextInput does not start a new
    // fetch unless effectKey changes too.
    LaunchedEffect(key1 = effectKey) {
        viewModel.fetchQuery(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isInitialization = true
        )
    }

    return viewModel
}


fun prefetchSolveRio(
    tripItemInput: TripItemInput,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    batching: QueryOptions,
) {
    val contextInputProvider = createContextInputProvider()
    val variables = InsuranceDetailsQuery(
                    contextInput = contextInputProvider.contextInput(),
                    tripItemInput = tripItemInput)
    val viewModel = createBatchingViewModelDefault(batching)

    // Called directly rather than in a LaunchedEffect, since this function is not composable.
    viewModel.fetchQuery(
        query = variables,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        isInitialization = true
    )
}

/**
 * fetchSolveRioComponent gets its model through this, passing its viewModelKey and batching
 * options.
 */
@Composable
fun getSolveRioSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<InsuranceDetailsQuery.Data> {
    return sharedUIBatchingStateViewModel<InsuranceDetailsQuery.Data>(
        batching,
        key = viewModelKey
    )
}
