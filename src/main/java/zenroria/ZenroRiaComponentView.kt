package zenroria

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.ZenroRiaQuery
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import calnovan.viewmodel.QueryController
import ancillary.AncillaryRequest
import java.util.UUID

@Composable
fun ZenroRiaComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<AncillaryRequest.Response>,
) {
    // The collected state is handed unchanged to DataStore, which decides how to render it.
    val state = StateCollector.collect(viewModel.state)
    DataStore.zenroRia(modifier, state)
}

@Composable
fun fetchZenroRiaComponentView(
    contextInput: ContextInput = SharedUIUtils.sharedUIContextInput(),
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = UUID.randomUUID().toString(),
    fetchKey: String = UUID.randomUUID().toString(),
): QueryController<AncillaryRequest.Response> {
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
            suppressErrors = true)
    }
    // Returned before the fetch finishes; results arrive later through the controller's state.
    return viewModel
}

fun prefetchZenroRia(
    tripItemId: String,
    tripViewId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: QueryOptions = QueryOptions.BatchingDefault,
)  {
    val operation = ZenroRiaQuery(tripItemId = tripItemId, tripViewId = tripViewId)
    // Not composable, so the context input comes from a provider instead of a composable default.
    val request = AncillaryRequest(SharedUIUtils.createContextInputProvider().contextInput(), operation)
    // The controller is not kept or returned, so this fetch matters only for what it leaves in the
    // cache.
    val viewModel = SharedUIUtils.sharedUIBatchingViewModel(batching)
    viewModel.fetchQuery(
        query = request,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        suppressErrors = true
    )
}

@Composable
fun getZenroRiaQuery(
    contextInput: ContextInput = SharedUIUtils.sharedUIContextInput(),
    tripItemId: String,
    tripViewId: String,
): AncillaryRequest {
    val operation = ZenroRiaQuery(tripItemId = tripItemId, tripViewId = tripViewId)
    return AncillaryRequest(contextInput, operation)
}

@Composable
fun getZenroRiaSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<AncillaryRequest.Response> {
    // viewModelKey is passed through to select the controller instance.
    return SharedUIUtils.sharedUIBatchingStateViewModel(batching, viewModelKey = viewModelKey)
}
