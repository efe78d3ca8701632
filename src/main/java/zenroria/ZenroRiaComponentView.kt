/*
 * Builds and runs the trip-item location query and shows its state. fetchZenroRiaComponentView
 * builds the query, gets a controller keyed by viewModelKey and launches a fetch keyed by
 * fetchKey. It returns that controller, and ZenroRiaComponentView reads the controller's state and
 * passes it to DataStore.zenroRia. prefetchZenroRia runs the same query outside composition,
 * defaulting to cache-and-network rather than network-only.
 */
package zenroria

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.ZenroRiaQuery
import app.providers.createBatchingViewModelDefault
import app.providers.createContextInputProvider
import app.providers.sharedUIViewModel
import app.providers.useContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import calnovan.viewmodel.QueryController
import ancillary.TripItemLocationQuery
import java.util.UUID

@Composable
fun ZenroRiaComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<TripItemLocationQuery.Response>,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // updates arriving in the background are picked up on resume.
    val state = viewModel.state.collectAsStateWithLifecycle()
    DataStore.zenroRia(modifier, state)
}

/**
 * The default keys are random UUIDs held by remember, so they stay stable across recompositions at
 * one call site; passing a new fetchKey reruns the fetch.
 */
@Composable
fun fetchZenroRiaComponentView(
    contextInput: ContextInput = useContext(),
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    fetchKey: String = remember { UUID.randomUUID().toString() },
): QueryController<TripItemLocationQuery.Response> {
    val query = getZenroRiaQuery(
        contextInput = contextInput,
        tripItemId = tripItemId,
        tripViewId = tripViewId,
    )
    val viewModel = getZenroRiaSharedUIModel(
        viewModelKey = viewModelKey,
        batching = batching,
    )

    // Runs the query again whenever fetchKey changes
    LaunchedEffect(fetchKey) {
        viewModel.fetchQuery(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = true)
    }
    // Callers pass this controller to ZenroRiaComponentView to draw its state.
    return viewModel
}

/**
 * Not composable, so it can run before the screen exists; isForced is true as in the composable
 * path.
 */
fun prefetchZenroRia(
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: QueryOptions = QueryOptions.BatchingDefault,
)  {
    val operation = ZenroRiaQuery(tripItemId = tripItemId, tripViewId = tripViewId)
    // Outside composition useContext is unavailable, so the context comes from
    // createContextInputProvider and the controller from createBatchingViewModelDefault rather
    // than the keyed shared one.
    val request = TripItemLocationQuery(createContextInputProvider().contextInput(), operation)
    val viewModel = createBatchingViewModelDefault<TripItemLocationQuery.Response>(batching)
    viewModel.fetchQuery(
        query = request,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        isForced = true
    )
}

@Composable
fun getZenroRiaQuery(
    contextInput: ContextInput = useContext(),
    tripItemId: String,
    tripViewId: String,
): TripItemLocationQuery {
    val operation = ZenroRiaQuery(tripItemId = tripItemId, tripViewId = tripViewId)
    return TripItemLocationQuery(contextInput, operation)
}

@Composable
fun getZenroRiaSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<TripItemLocationQuery.Response> {
    // viewModelKey is the key passed here, so callers that need one controller across
    // recompositions must supply a stable key.
    return sharedUIViewModel(batching, key = viewModelKey)
}
