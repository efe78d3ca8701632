package trip.pricecompare

import ancillary.AncillaryRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.DateRangeInput
import app.graphql.Response2
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import pricecomparison.PriceComparisonRequest
import trip.pricecompare.RefreshHandler
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Composable which displays a Trip price comparison surface.
 *
 * @param cacheStrategy Caching strategy; defaults to [CacheStrategy.NONE]
 * @param fetchStrategy Fetch strategy; defaults to [FetchStrategy.NETWORK_ONLY]
 *
 * @param contextInput Query context parameters
 * @param dateRanges List of date ranges to query using
 * @param itemIds List of item ids associated with trip
 * @param errorResponse Error response data passed to the table content
 * @param tripId Trip Identifier
 * @param onRetry Retry action passed to the table content
 * @param onDismiss Dismiss action passed to the table content
 *
 * @param queryOptions Configuration for the underlying query and operation(s); defaults to
 * [QueryOptions.BatchingDefault.DEFAULT].
 *
 * @param batchingEnabled Whether batching is enabled; defaults to `true`.
 *
 * @param errorContent Custom [Composable] to display in error cases, overriding the default.
 * The error is passed as parameter.
 * @param tag optional tag passed to the section
 * @param requestId The id of the current request; by default, a new
 * UUID is created and saved across recompositions.
 */
@Composable
fun TripItemPriceComparisonTable(
    contextInput: ContextInput2? = FlightsQueries.defaultContextInput(),
    dateRanges: List<DateRangeInput>,
    itemIds: List<String>,
    tripId: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (throwable: Throwable) -> Unit = { },
    tag: String? = "TripItemPriceComparisonTable",
    requestId: String = rememberSaveable { newRequestId() },
    errorResponse: AncillaryRequest,
    modifier: Modifier,
    onRetry:(() -> Unit)?,
    onDismiss: (() -> Unit)?,
) {
    val pageNavigator = CoroutineScopeProvider.navigator()
    // Set when the request data is (re)created in this composition
    var isNewData = false
    // isNewData is a plain local, so it is false on every recomposition except the one where a
    // change to any of these four keys rebuilds the request.
    val data = remember(contextInput, dateRanges, itemIds, tripId) {
        isNewData = true
        PriceComparisonRequest(
            contextInput,
            dateRanges,
            itemIds,
            tripId,
        )
    }
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        saveState = false,
        errorCompatInTest = batchingEnabled,
        reqId = requestId,
    )
    // Fetch when conditions change
    LaunchedEffect(data) {
        // Relaunched only when data is rebuilt; isRefresh is false here so this counts as the
        // initial load.
        queryController.fetchQueryWithMetadata(
            data,
            cacheStrategy,
            fetchStrategy,
            isRefresh = false,
            pageNavigator = pageNavigator,
        )
    }
    // Rebuilt whenever the controller, request or strategies change, so a refresh never fetches
    // with stale inputs.
    val refreshFn: RefreshHandler = remember(queryController, data, cacheStrategy, fetchStrategy) {
        object : RefreshHandler {
            /**
             * The parameter shadows the composable's fetchStrategy, so callers can force a
             * different strategy for this refresh only.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    data,
                    cacheStrategy,
                    fetchStrategy,
                    isRefresh = true,
                    pageNavigator = pageNavigator,
                )
            }

            /**
             * Uses the composable's fetchStrategy.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    data,
                    cacheStrategy,
                    fetchStrategy,
                    isRefresh = true,
                    pageNavigator = pageNavigator,
                )
            }
        }
    }
    // In the composition that rebuilt the request, collection starts from a loading state rather
    // than the value the controller still holds for the previous request.
    val uiState = if (isNewData) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    // Read once into a local so the ErrorResponse check below can smart-cast it.
    val uiStateValue = uiState.value
    SectionCard(
        shouldPaddingApply = true,
        modifier = modifier,
        tag = tag,
        uiState = uiState,
    ) { modifier2: Modifier, _ ->
        // Table content, passing in state and callbacks
        DipCardBody.Body(
            uiState,
            errorResponse, modifier2, refreshFn, onRetry, onDismiss,
        )
    }
    // If we hit an error result, pass the error via the error content callback
    if (!isNewData && uiStateValue is Response2.ErrorResponse) {
        // Skipped in the composition that rebuilt the request, so an error left over from the
        // previous request is not reported for the new one.
        errorContent(uiStateValue.throwable)
    }
}

/**
 * Generate a new unique ID.
 */
private fun newRequestId(): String {
    // Random per call; rememberSaveable keeps the default value across recompositions.
    return UUID.randomUUID().toString()
}
