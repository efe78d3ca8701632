/*
 * Builds the room details query and connects it to a shared, batching query controller, for both
 * on-screen and ahead-of-time loading. fetchLanriRoComponentView builds the query and gets the
 * controller for a key. It then starts one fetch inside a keyed effect and returns the controller.
 * Callers pass that controller to TripDetailsUIRoomDetailsComponentView, which turns its state
 * flow into Compose state and hands it to LanriRoComponent. prefetchLanriRo runs the same query
 * outside composition and discards the controller.
 */
package lanriro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import db0.AncillaryRequest
import app.providers.SharedUIUtils
import java.util.UUID
import n14.QueryOptions
import pc.ValueHolder
import calnovan.viewmodel.QueryController
import app.content.ContextInput
import app.content.RoomDetailsQueryInput
import hs3.CardModel

@Composable
fun TripDetailsUIRoomDetailsComponentView(modifier: Modifier = Modifier,
                             viewModel: QueryController<AncillaryRequest.Data>,
                             showError: Boolean = false,
                             errorContent: @Composable (Throwable) -> Unit = DataResult.Defaults.defaultContent(),
                             navAction: (CardModel) -> Unit = { }) {
    // Collection follows the lifecycle, so the view stops receiving updates while its lifecycle
    // owner is not at least started.
    val state = viewModel.state.collectAsStateWithLifecycle()
    LanriRoComponent(modifier, state, showError, errorContent, navAction)
}

/**
 * The default keys are remembered, so they stay the same across recompositions unless the caller
 * passes other ones. New keys mean a different view model and a new fetch.
 */
@Composable
fun fetchLanriRoComponentView(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    tripItemId: String,
    tripViewId: ValueHolder<String> = ValueHolder.Defaults.default,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault.default,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<AncillaryRequest.Data> {
    // The query is rebuilt on every recomposition, but the fetch below is keyed only by effectKey.
    // Changing tripItemId without also changing effectKey does not start a new fetch.
    val query = getLanriRoQuery(contextInput, tripItemId, tripViewId)
    val viewModel = getLanriRoSharedUIModel(viewModelKey, batching)
    LaunchedEffect(effectKey) {
        viewModel.fetchQuery(query, cacheStrategy, fetchStrategy = fetchStrategy, overwrite = true)
    }

    return viewModel
}

/**
 * Not composable, so it can be called before any screen exists. It takes its context input from a
 * newly created provider instead of the composable default. It defaults to CACHE_AND_NETWORK,
 * where the on-screen fetch defaults to NETWORK_ONLY.
 */
fun prefetchLanriRo(
    tripItemId: String,
    tripViewId: ValueHolder<String> = ValueHolder.Defaults.default,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    batching: QueryOptions = QueryOptions.BatchingDefault.default
) {
    val query = AncillaryRequest(SharedUIUtils.createContextInputProvider().contextInput(), RoomDetailsQueryInput(tripItemId, tripViewId))
    // The controller returned here is neither kept nor returned, so this call only starts the
    // fetch.
    SharedUIUtils.createBatchingViewModelDefault(batching).fetchQuery(query, cacheStrategy, fetchStrategy = fetchStrategy, overwrite = true)
}

@Composable
fun getLanriRoQuery(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    tripItemId: String,
    tripViewId: ValueHolder<String> = ValueHolder.Defaults.default
): AncillaryRequest {
    return AncillaryRequest(contextInput, RoomDetailsQueryInput(tripItemId, tripViewId))
}

/**
 * The key is passed straight through as viewModelKey, which is why the same key yields the same
 * controller across recompositions.
 */
@Composable
fun getLanriRoSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault.default,
): QueryController<AncillaryRequest.Data> =
    SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest.Data>(batching, viewModelKey = viewModelKey)
