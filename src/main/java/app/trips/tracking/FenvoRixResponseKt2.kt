/*
 * Renders a curated-trips section backed by a query. The caller's context and request are wrapped
 * in a remembered AncillaryRequest. A LaunchedEffect keyed on that instance asks the shared
 * batching state view model to fetch it. The model's state flow is collected into a Response,
 * which SectionCard renders through fenvoRixResponse using the caller's card, price and dismiss
 * slots. Errors go separately to errorRenderer.
 */
package app.trips.tracking

import affiliates.AffiliateModel
import analytics.Tracking
import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ClientContext
import apitypes.ContextInput
import apitypes.CuratedTripsRequest
import cachepolicy.QueryOptions
import cardmodels.CardInput
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.SharedUIUtils
import queries.AncillaryRequest
import queryresult.Response
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import tripmodels.CuratedTripMap
import tripmodels.InboxButtonModel
import java.util.UUID

@Composable
fun FenvoRixResponse(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    clientContext: ClientContext,
    request: CuratedTripsRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    stillLoading: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String = "FenvoRixResponse",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    cardContent: @Composable e0_2.(
        cardItem: CardInput.CardItem,
        openDrawerFilter: MutableState<CuratedTripMap>,
        installmentPaymentLink: MutableState<String>,
        trackingEvent: Tracking,
        robustInactive: MutableState<InboxButtonModel>,
    ) -> Unit,
    affiliatesLodgingPriceContent: @Composable (modelItem: AffiliateModel, robustLayer: Boolean, zOrder: Int) -> Unit,
    onDismiss: () -> Unit,
) {
    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // The block runs only when contextInput, clientContext or request differs from the last
    // composition, so isNewQuery is true on exactly those compositions.
    val request = remember(contextInput, clientContext, request) {
        isNewQuery = true
        AncillaryRequest(contextInput = contextInput, clientContext = clientContext, request = request)
    }
    val scope = CoroutineScopeProvider.navigator()

    // queryKey defaults to a random UUID held by rememberSaveable, so the key survives recreation
    // instead of changing on every composition.
    val stateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, enableBatching = false, showLoading = stillLoading, queryKey = queryKey)

    // Fetch whenever the query changes
    LaunchedEffect(request) {
        // Changing the request instance cancels this coroutine and starts a new fetch.
        stateViewModel.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, false, scope)
    }

    // On a new query, collection starts from LoadingResponse(null) rather than the model's current
    // value, which may still belong to the previous request.
    val result = if (isNewQuery) {
        stateViewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        stateViewModel.state.collectAsStateWithLifecycle()
    }
    val value = result.value

    SectionCard(stillLoading = true, title = title, result = result) { _, _ ->
        fenvoRixResponse(result, cardContent, affiliatesLodgingPriceContent, onDismiss = onDismiss)
    }

    // Skipped on the composition that rebuilt the query, so an error left from the old request is
    // not passed to errorRenderer.
    if (!isNewQuery && value is Response.ErrorResponse) {
        val errorThrowable = value.throwable
        errorRenderer(errorThrowable)
    }
}
