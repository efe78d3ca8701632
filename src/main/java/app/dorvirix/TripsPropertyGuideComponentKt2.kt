/*
 * Requests the ancillary property-guide query through a shared batching view model, either from a
 * composable that also reports the outcome or from plain code that only starts the fetch. The
 * composable builds the request, gets the view model by key, maps its collected state to
 * onComplete or onError, and starts fetchQuery inside a launched effect. Both paths pass
 * isSharedUIEnabled = true.
 */
package app.dorvirix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BaggageQuery
import app.content.TripItemInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.AncillaryRequest
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * Defaults for effectKey and viewModelKey are remembered UUIDs, so recompositions keep one view
 * model and one fetch.
 */
@Composable
fun fetchTripsPropertyGuideComponent(
    baggageQuery: BaggageQuery = SharedUIUtils.rememberBaggageQuery(),
    tripItemInput: TripItemInput,
    effectKey: String = remember { UUID.randomUUID().toString() },
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    batching: QueryOptions = QueryOptions.BatchingDefault,
    onComplete: () -> Unit,
    onError: () -> Unit,
): QueryController<AncillaryRequest.Response> {
    val query = AncillaryRequest(baggageQuery, tripItemInput)
    val viewModel = getTripsPropertyGuideSharedUIModel(viewModelKey, batching)
    // This runs on every recomposition, so onComplete or onError can fire repeatedly while the
    // state stays a success or error. Any other state calls neither.
    when (viewModel.state.collectAsStateWithLifecycle().value) {
        is Response2.SuccessResponse -> onComplete()
        is Response2.ErrorResponse -> onError()
        else -> {}
    }

    // The effect is keyed only on effectKey, so a new query or new strategies do not restart the
    // fetch unless the key changes.
    LaunchedEffect(effectKey) {
        viewModel.fetchQuery(query = query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isSharedUIEnabled = true)
    }

    return viewModel
}

fun loadTripsPropertyGuide(
    tripItemInput: TripItemInput,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    batching: QueryOptions,
) {
    // The context input comes from a newly created provider rather than from a caller-supplied
    // query, and the view model is obtained without a viewModelKey.
    val query = AncillaryRequest(contextInput = SharedUIUtils.createContextInputProvider().contextInput(), tripItemInput)
    SharedUIUtils.sharedUIBatchingStateViewModel(batching).fetchQuery(query = query, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isSharedUIEnabled = true)
}

@Composable
fun getTripsPropertyGuideSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<AncillaryRequest.Response> =
    SharedUIUtils.sharedUIBatchingStateViewModel(batching = batching, viewModelKey = viewModelKey)
