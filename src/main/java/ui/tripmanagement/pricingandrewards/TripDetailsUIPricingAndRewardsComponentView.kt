/*
 * Builds an ancillary request for one trip item, fetches it through a QueryController and shows
 * that controller's state with BookingSummaryLayout. fetchTripsPricingAndRewardsComponentView
 * builds the query, gets a controller for viewModelKey and starts one fetch per effectKey. It
 * returns the controller, which a caller can pass with a query to
 * TripDetailsUIPricingAndRewardsComponentView. That view hands the layout a refetch callback and
 * the collected state. fetchTripsPricingAndRewards starts a similar fetch outside composition.
 */
package ui.tripmanagement.pricingandrewards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import batching.Batching
import callbacks.FetchCallback
import cards.CardModel
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import graphql.TripItemParams
import graphql.TripItemQueryConfig
import java.util.UUID
import providers.getQueryViewModel
import providers.rememberContextInput
import providers.rememberQueryViewModel
import providers.sharedUIProvider
import queries.AncillaryRequest
import calnovan.viewmodel.QueryController

@Composable
fun TripDetailsUIPricingAndRewardsComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<AncillaryRequest.State>,
    query: AncillaryRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    isRefreshing: Boolean = false,
    errorContent: @Composable (Throwable) -> Unit = { _ ->  },
    onResult: (CardModel) -> Unit = { _ ->  }
) {
    // Created again when the view model, query or strategies change, so it uses the current ones
    val fetchCallback = remember(viewModel, query, cacheStrategy, fetchStrategy) {
        // This is the layout's only way to refetch: the one-argument form lets the layout pick a
        // fetch strategy, while the query and cache strategy stay fixed.
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
            }

            /**
             * Falls back to the fetchStrategy the view was composed with.
             */
            override fun invoke() {
                viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
            }
        }
    }
    // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not keep
    // receiving state.
    val viewState = viewModel.state.collectAsStateWithLifecycle()
    BookingSummaryLayout(
        modifier,
        fetchCallback,
        viewState,
        isRefreshing,
        errorContent,
        onResult
    )
}

@Composable
fun fetchTripsPricingAndRewardsComponentView(
    contextInput: ContextInput2 = rememberContextInput(),
    tripViewId: Optional<String> = Optional.Absent,
    tripItemId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: Batching = Batching.Default,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<AncillaryRequest.State> {
    // The query is rebuilt on each recomposition, but a running effect keeps the query it captured
    // when it launched.
    val query = getTripsPricingAndRewardsQuery(contextInput, tripViewId, tripItemId)
    // The default viewModelKey is a UUID remembered at this call site, so callers pass their own
    // key to share a controller.
    val viewModel = getTripsPricingAndRewardsSharedUIModel(viewModelKey, batching)
    // The default effectKey is remembered, so recompositions do not restart this effect; a new
    // effectKey fetches again.
    LaunchedEffect(effectKey) {
        viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
    return viewModel
}

fun fetchTripsPricingAndRewards(
    tripViewId: String,
    tripItemId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: Batching = Batching.Default
) {
    // Here tripViewId is a plain String set through the builder, unlike the Optional used in the
    // composable path.
    val tripItem = TripItemQueryConfig(
        TripItemParams.Builder().tripItemId(tripItemId).tripViewId(tripViewId).build()
    )
    val query = AncillaryRequest(sharedUIProvider().contextInput(), tripItem)
    // The controller is not remembered and is not returned, and the default strategy is
    // CACHE_AND_NETWORK rather than NETWORK_ONLY.
    getQueryViewModel(batching).fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

@Composable
fun getTripsPricingAndRewardsQuery(
    contextInput: ContextInput2 = rememberContextInput(),
    tripViewId: Optional<String> = Optional.Absent,
    tripItemId: String
): AncillaryRequest {
    // With the default Optional.Absent, the request carries no trip view id.
    val tripItem = TripItemQueryConfig(TripItemParams(tripItemId, tripViewId))
    return AncillaryRequest(contextInput, tripItem)
}

@Composable
fun getTripsPricingAndRewardsSharedUIModel(
    viewModelKey: String,
    batching: Batching = Batching.Default
): QueryController<AncillaryRequest.State> {
    return rememberQueryViewModel(batching, viewModelKey = viewModelKey)
}
