package affiliate2

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.flow.filter
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.collectAsStateWithLifecycle
import fe.CardFragment
import ie.AncillaryRequest
import app.providers.defaultBaggageQuery
import app.providers.sharedUIBatchingStateViewModel
import java.util.UUID
import l14.Tracking
import app.graphql.DataResult
import n14.QueryOptions
import v20.LodgingPrice
import fenvorix.maps.ComposableLambdas
import fenvorix.maps.InboxButtonModel
import app.content.BaggageQuery
import app.content.ClientContext
import app.content.TravelerShopRequest
import sharedui.SectionCard
import yt0.rememberCoroutineScopeProvider

@Composable
fun AffiliatesTravelerShop(
    baggageQuery: BaggageQuery = defaultBaggageQuery(),
    clientContext: ClientContext,
    request: TravelerShopRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    tag: String = "AffiliatesTravelerShop",
    requestId: String = rememberSaveable {
        // This survives recreation through saved state, so the same batching state is reused.
        UUID.randomUUID().toString()
    },
    cardContent: @Composable (e0_2, CardFragment.Card, a2_2<ComposableLambdas>, a2_2<String>, Tracking, a2_2<InboxButtonModel>) -> Unit,
    affiliatesLodgingPriceContent: @Composable (LodgingPrice, Boolean, Int) -> Unit,
    videoExperienceCarouselContent: @Composable (v_2, String, List<String>, Boolean) -> Unit
) {
    val scope = rememberCoroutineScopeProvider()

    // Set only when the request is (re)created in this composition
    var loadingFlag = false

    val action = remember(baggageQuery, clientContext, request) {
        loadingFlag = true
        AncillaryRequest(baggageQuery, clientContext, request)
    }

    val stateController = sharedUIBatchingStateViewModel(queryOptions, false, batching, requestId)

    // Shared result present when a changed request was built; it belongs to the previous request.
    // The first request finds none: a kept controller may skip refetching an unchanged query.
    val firstAction = remember { action }
    val staleResult = remember(action) { if (action === firstAction) null else stateController.state.value }

    // Keyed on action, so a fetch starts only when the request inputs change, and the old one is
    // cancelled.
    LaunchedEffect(action) {
        stateController.fetchQueryWithMetadata(action, cacheStrategy, fetchStrategy, false, scope)
    }

    // Until the shared state changes after a new request is built, show a loading result so the
    // previous request's data or error is not shown while the new fetch runs.
    val collected = if (loadingFlag || stateController.state.value === staleResult)
        remember(action) { stateController.state.filter { it !== staleResult } }
            .collectAsStateWithLifecycle(DataResult.LoadingResult(null))
    else
        stateController.state.collectAsStateWithLifecycle()

    SectionCard(enabled = true, tag = tag, state = collected) { _, _ ->
        collected.affiliatesTravelerShopAdaptive(
            cardContent,
            affiliatesLodgingPriceContent,
            videoExperienceCarouselContent
        )
    }

    val r = collected.value
    // Errors go to errorContent only in later compositions, never in the one that just created the
    // request.
    if (!loadingFlag && r is DataResult.ErrorResult) {
        errorContent(r.throwable)
    }
}
