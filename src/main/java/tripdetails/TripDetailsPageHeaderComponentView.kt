/*
 * Builds the trip header AncillaryRequest from view and item ids and fetches it through a batching
 * QueryController, either inside or outside composition. The composable path builds the request,
 * gets a shared view model keyed by viewModelKey, and starts the fetch in a LaunchedEffect keyed
 * by effectKey. The plain function does the same with a freshly created context input and view
 * model and returns nothing.
 */
package tripdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import content.ContextInput
import content.TripDetailsInput
import providers.createBatchingViewModelDefault
import providers.createContextInputProvider
import providers.rememberContextInput
import providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import calnovan.viewmodel.QueryController
import queries.AncillaryRequest
import java.util.UUID

@Composable
fun fetchTripDetailsPageHeaderComponentView(
    contextInput: ContextInput = rememberContextInput(),
    tripViewId: String,
    tripItemId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<AncillaryRequest.Payload> {
    val queryTripHeaderDetails = getTripDetailsPageHeaderQuery(contextInput, tripViewId, tripItemId)
    val viewModel = getTripDetailsHeaderSharedUIModel(viewModelKey, batching)
    // effectKey defaults to a remembered random UUID, so the fetch starts once when this enters
    // composition; recomposing with the same key does not restart it, while a new key does.
    LaunchedEffect(effectKey){
        viewModel.fetchQuery(queryTripHeaderDetails,cacheStrategy, fetchStrategy, true)
    }
    return viewModel
}

/**
 * Runs outside composition, so it creates its own context input and view model instead of
 * remembered ones, and the caller gets no controller back.
 */
fun requestTripDetailsPageHeader(
    tripViewId: String,
    tripItemId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: QueryOptions = QueryOptions.BatchingDefault
){
    val tripInput = TripDetailsInput(tripViewId, tripItemId)
    val tripHeaderDetailsQuery = AncillaryRequest(contextInput=createContextInputProvider().contextInput(), tripDetailsInput = tripInput )
    createBatchingViewModelDefault(batching).fetchQuery(tripHeaderDetailsQuery,cacheStrategy, fetchStrategy, true)
}

@Composable
fun getTripDetailsHeaderSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
): QueryController<AncillaryRequest.Payload> {
    // viewModelKey and batching are passed through unchanged; the key decides which view model is
    // returned.
    val viewModel = sharedUIBatchingStateViewModel(batching, viewModelKey = viewModelKey)
    return viewModel
}

@Composable
fun getTripDetailsPageHeaderQuery(
    contextInput: ContextInput = rememberContextInput(),
    tripViewId: String,
    tripItemId: String,
): AncillaryRequest {
    val tripDetailsInput = TripDetailsInput(tripViewId, tripItemId)
    // A new request object is built on every call; nothing here is remembered.
    return AncillaryRequest(contextInput=contextInput, tripDetailsInput = tripDetailsInput )
}
