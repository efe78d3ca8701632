/*
 * Fetching and showing a BabyQuip carousel are split across two composables that share one query
 * controller, looked up by viewModelKey. BabyQuipRecommendationsData builds remembered fetch args
 * and launches the query into that controller. BabyQuipCarouselView collects the controller's
 * state and renders the carousel once it holds successful data.
 */
package app.trips.babyquip

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.graphql.Response2
import app.providers.createContextInputProvider
import app.providers.sharedUIBatchingStateViewModel
import calnovan.viewmodel.QueryController
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.DesignTokens
import cachepolicy.QueryOptions
import app.content.BabyQuipCarouselRequest
import notificationmodel.ContextInput
import queries.BabyQuipFetchArgs
import scopes.Navigator
import java.util.UUID

/**
 * This view shows data only when given the same viewModelKey as the BabyQuipRecommendationsData
 * call that fetches it; the default is a remembered random key.
 */
@Composable
fun BabyQuipCarouselView(modifier: Modifier = Modifier,
                         viewModelKey: String = remember { UUID.randomUUID().toString() },
                         queryOptions: QueryOptions = QueryOptions.BatchingDefault) {
    val viewModel = getBabyQuipRecommendationsSharedUIModel(viewModelKey, queryOptions)
    // Only a success with non-null data renders anything; every other state, including loading and
    // errors, emits no UI.
    when (val response = viewModel.state.collectAsState().value) {
        is Response2.SuccessResponse -> {
            // The cast matches the controller's declared type BabyQuipFetchArgs.Response; a
            // success carrying any other type would throw ClassCastException here.
            val data = (response.data as BabyQuipFetchArgs.Response).data
            if (data != null) {
                CarouselContent(modifier.padding(vertical = DesignTokens.verticalSpacing), data)
            }
        }
        else -> {}
    }
}

/**
 * Emits no UI, only starts the query; its results appear only in a BabyQuipCarouselView given the
 * same viewModelKey.
 */
@Composable
fun BabyQuipRecommendationsData( baggageQueryContext: ContextInput? = createContextInputProvider(),
                                 request: BabyQuipCarouselRequest,
                                 cacheStrategy: CacheStrategy = CacheStrategy.NONE,
                                 fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
                                 viewModelKey: String = remember { UUID.randomUUID().toString() },
                                 queryOptions: QueryOptions = QueryOptions.BatchingDefault,
                                 requestId: String = "", navigator: Navigator? = null) {
    val fetchArgs = getBabyQuipRecommendationsQuery(request, baggageQueryContext)
    val viewModel = getBabyQuipRecommendationsSharedUIModel(viewModelKey, queryOptions)

    // The fetch reruns only when requestId or fetchArgs changes, so a caller can force a refetch
    // with unchanged arguments by passing a new requestId.
    LaunchedEffect(requestId, fetchArgs){
        viewModel.fetchQueryWithMetadata(fetchArgs, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, logAnalytics = true, navigator = navigator)
    }
}

@Composable
fun getBabyQuipRecommendationsQuery(request:  BabyQuipCarouselRequest,
                                    baggageQueryContext: ContextInput? = createContextInputProvider()): BabyQuipFetchArgs {
    // Keeps one args instance while request and context stay equal, so the LaunchedEffect key
    // above stays stable across ordinary recompositions.
    return remember (request, baggageQueryContext) {
        BabyQuipFetchArgs(babyQuipCarouselRequest = request, contextInput = baggageQueryContext)
    }
}

/**
 * Both composables resolve their controller here, so viewModelKey and queryOptions together decide
 * which instance they share.
 */
@Composable
fun getBabyQuipRecommendationsSharedUIModel(viewModelKey: String,
                                            queryOptions: QueryOptions = QueryOptions.BatchingDefault): QueryController<BabyQuipFetchArgs.Response> {
    return sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        viewModelKey = viewModelKey
    )
}
