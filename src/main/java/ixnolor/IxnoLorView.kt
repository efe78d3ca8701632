/*
 * Fetches trip-item query results and shows them in Compose. IxnoLorData builds a TripItemsQuery
 * that is remembered by its inputs and gets a batching QueryController by viewModelKey. It fetches
 * on launch, whenever its launch key or query changes, and when inbound signals arrive, then
 * reports the kind of response through callbacks. IxnoLorViewWithBatching gets a controller by key
 * and passes its lifecycle-aware state to IxnoLorView, which logs telemetry and shows either the
 * items or a loading indicator. fetchIxnoLor runs a forced fetch outside composition.
 */
package ixnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import content.AttachRecModels
import app.content.ContextInput2
import content.TripItemGroupInput

import app.graphql.Response2

import app.providers.SharedUIUtils

import telemetry.ContentState
import app.telemetry.LogTelemetry

import signals.BookingSummaryLayout
import signals.ConversationsUiState
import signals.InboundSignalRegistry
import signals.PackageCrossSellCardBody
import signals.PriceSummaryAction
import signals.SortAndFilterBody
import signals.TripIdsPayloadSignal
import signals.TripItemsCacheSignal
import signals.TripItemsDetailSignal

import cachepolicy.QueryOptions

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import com.renvarix.egds.tokens.DesignTokens

import modules.ModuleData
import modules.ModuleState
import modules.UiEvent

import tripdata.TripItemsViewModel

import layouts.ModuleLayout

import g75.d0_2

import loading.LoadingIndicator

import pc.w0_2

import responses.rememberResponse

import calnovan.viewmodel.QueryController

import queries.TripItemsQuery

/**
 * Forwards only modifier, viewModelKey and batching, so tripId, groups, tags and both strategies
 * have no effect on what is shown.
 */
@Deprecated("Use IxnoLorViewWithBatching Composable")
@Composable
@Suppress("UNUSED_PARAMETER")
fun IxnoLorWithStrategies(
    modifier: Modifier = Modifier,
    viewModelKey: String,
    tripId: String = "",
    groups: List<TripItemGroupInput> = emptyList(),
    tags: List<String>? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    IxnoLorViewWithBatching(
        modifier = modifier,
        viewModelKey = viewModelKey,
        batching = batching
    )
}

/**
 * Reads whatever the controller for viewModelKey holds and does not fetch, so the data appears
 * only once something such as IxnoLorData or fetchIxnoLor has fetched through a controller.
 */
@Composable
fun IxnoLorViewWithBatching(
    modifier: Modifier = Modifier,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    IxnoLorView(
        modifier = modifier,
        state = getTripItemViewSharedUIModel(
            viewModelKey = viewModelKey,
            batching = batching
        ).state.collectAsStateWithLifecycle()
    )
}

@Composable
@Suppress("UNUSED_PARAMETER")
fun IxnoLorInbound(
    state: ModuleState<ModuleData>,
    inboundFlow: d0_2<UiEvent>,
    layout: ModuleLayout?
) {
}

@Composable
fun IxnoLorView(
    modifier: Modifier = Modifier,
    state: State<Response2<TripItemsQuery.Data>>,
) {
    // Rendering reads the remembered response, while telemetry below reads the raw current value.
    val response = rememberResponse(state)
    val result = state.value

    // A response whose ixnoLor is null is reported as Empty, otherwise as Content.
    LogTelemetry(
        queryName = "SharedUIAndroid_IxnoLorViewQuery",
        response = result,
        predicate = {
            if (it.ixnoLor == null) ContentState.Empty else ContentState.Content
        }
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val ixnoLor = response.data?.ixnoLor

        // Items take priority over the loading state: a response that has data but is not
        // LoadingResponse leaves the column empty.
        if (ixnoLor != null) {
            IxnoLorContent(ixnoLor = ixnoLor)
        } else if (response is Response2.LoadingResponse) {
            LoadingIndicator(3)
        }
    }
}

/**
 * Builds the query from the shared context input, then forces a network fetch through a batching
 * view model made for this call, so it can run outside composition.
 */
@Suppress("DEPRECATION")
fun fetchIxnoLor(tripId: String,
                   groups: List<TripItemGroupInput>,
                   tags: List<String>? = null,
                   recentLocation: AttachRecModels? = null,
                   cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                   fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
                   batching: QueryOptions = QueryOptions.BatchingDefault)
{
    val query = TripItemsQuery(
        contextInput = SharedUIUtils.createContextInputProvider().contextInput(),
        tripId = tripId,
        groups = groups,
        tags = w0_2.c(tags),
        inboundRecommendations = w0_2.c(recentLocation)
    )

    val viewModel = SharedUIUtils.createBatchingViewModelDefault(
        batching = batching,
    )

    // force = true asks for the fetch even when a cached result for the same query may exist.
    viewModel.fetchQuery(
        query = query,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        force = true
    )
}

/**
 * Because the query is remembered by every input, it stays the same object across recompositions
 * until an input changes, and the LaunchedEffect in IxnoLorData relies on that to decide when to
 * refetch.
 */
@Composable
internal fun getTripItemViewQuery(
    contextInput: ContextInput2 = SharedUIUtils.sharedUIContextInput(),
    tripId: String,
    groups: List<TripItemGroupInput>,
    tags: List<String>? = null,
    inboundRecommendations: AttachRecModels? = null,
): TripItemsQuery {
    // Every argument is a remember key, so a change to any of them rebuilds the query.
    val query = remember(
        contextInput,
        tripId,
        groups,
        tags,
        inboundRecommendations
    ) {
        TripItemsQuery(
            contextInput,
            tripId,
            groups,
            w0_2.c(tags),
            w0_2.c(inboundRecommendations)
        )
    }
    return query
}

/**
 * IxnoLorData fetches through this controller and IxnoLorViewWithBatching reads from it, and both
 * choose it only by viewModelKey.
 */
@Composable
internal fun getTripItemViewSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<TripItemsQuery.Data> {
    return SharedUIUtils.sharedUIBatchingStateViewModel(
        batching = batching,
        // This makes the viewModel use the key for the viewModel
        viewModelKey = viewModelKey
    )
}

/**
 * Lays out every item in order with token spacing between the composables it emits.
 */
@Suppress("ModifierReused")
@Composable
fun IxnoLorContent(ixnoLor: TripItemsQuery.Items) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // map is used only to emit UI and its result is thrown away. Each item emits its header
        // and then its detail, skipping whichever is null, so an item with neither adds nothing.
        ixnoLor.items.map {
            it.header?.let { header -> TripItemHeader(itemModel = header) }
            it.detail?.let { detail -> ConversationDetailContent(model = detail) }
        }
    }
}

/**
 * Drives the fetches and does not draw anything. Pair it with a view that reads the controller for
 * the same viewModelKey.
 */
@Composable
fun IxnoLorData(
    contextInput: ContextInput2 = SharedUIUtils.sharedUIContextInput(),
    tripId: String,
    groups: List<TripItemGroupInput>,
    tags: List<String>? = null,
    launchedEffectKey: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    inboundRecommendations: AttachRecModels? = null,
    onLoadingResponse: () -> Unit = {},
    onContentResponse: () -> Unit = {},
    onErrorResponse: () -> Unit = {}
) {
    // remember(tags) resets the local value whenever the caller passes new tags, and a signal can
    // overwrite it in between.
    var tagState by remember(tags) { mutableStateOf(tags) }
    val query = getTripItemViewQuery(
        contextInput = contextInput,
        tripId = tripId,
        groups = groups,
        tags = tagState,
        inboundRecommendations = inboundRecommendations,
    )

    val viewModel =
        getTripItemViewSharedUIModel(
            viewModelKey = viewModelKey,
            batching = batching,
        )

    // A separate view model, tied to the current ViewModelStoreOwner, used only to refresh before
    // a cross-sell fetch.
    val viewModelHelper = viewModel<TripItemsViewModel>()
    val keys = arrayOf(
        TripIdsPayloadSignal::class,

        PriceSummaryAction::class,
        SortAndFilterBody::class,
        PackageCrossSellCardBody::class,

        TripItemsCacheSignal::class,
        TripItemsDetailSignal::class,
        BookingSummaryLayout::class
    )
    // Any registered signal class not handled below, such as PriceSummaryAction, falls through to
    // a forced refetch of the current query.
    InboundSignalRegistry.register(keys) { input: ConversationsUiState ->
        when (input) {
            is PackageCrossSellCardBody -> {
                viewModelHelper.refresh()
                viewModel.fetchQuery(
                    query = query,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    force = true
                )
            }

            is TripIdsPayloadSignal -> {
                // Setting tagState recomposes, getTripItemViewQuery then sees a new tags key and
                // builds a new query, and the query-keyed LaunchedEffect below fetches it. For
                // example, a payload with tripIds ["a"] becomes tags ["a"].
                tagState = input.payload?.tripIds
            }

            else -> {
                viewModel.fetchQuery(
                    query = query,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    force = true
                )
            }
        }
    }

    val result by viewModel.state.collectAsStateWithLifecycle()

    // Runs again for each new response value. Only the error, loading and success kinds call back,
    // so any other Response2 kind does nothing.
    LaunchedEffect(result) {
        when (result) {
            is Response2.ErrorResponse -> onErrorResponse()
            is Response2.LoadingResponse -> onLoadingResponse()
            is Response2.SuccessResponse -> onContentResponse()
        }
    }

    // Fetches on first composition, and again when the caller changes launchedEffectKey to force a
    // reload or when the query is rebuilt because an input changed.
    LaunchedEffect(launchedEffectKey, query) {
        viewModel.fetchQuery(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            force = true
        )
    }
}
