/*
 * Loads and draws a carousel of recent trip reviews from TripsReviewCollectionQuery data.
 * TripBelvaTiaData builds the query and looks up a shared query controller by viewModelKey and
 * batching. It starts the fetch in a LaunchedEffect and reports the response type through
 * callbacks. TripBelvaTia looks up the controller with the same arguments and draws whatever
 * carousel that state holds, so both calls need a matching key. BelvaTiaView draws from a module
 * state instead, and preloadTripReviews starts a fetch outside composition.
 */
package renvotra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g42.ComponentParams
import g75.d0_2
import hu3.ActionEvent
import hu3.LocalActionHandler
import app.providers.createContextInputProvider
import app.providers.createSharedUIBatchingViewModel
import app.providers.getContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.Response
import m40.TripsReviewCollectionQuery
import belvatia.recentTripsReviewComponent
import n14.QueryOptions
import calnovan.viewmodel.QueryController
import app.telemetry.DisplayState
import app.telemetry.LogTelemetry
import tt3.belvaTiaModifier
import app.content.ContextInput
import app.content.PageLocation

@Composable
fun BelvaTiaView(
    state: ModuleState<ContentState>,
    inboundFlow: d0_2<UiEvent>,
    params: ComponentParams?
) {
    val actionHandler = LocalActionHandler.current
    // Loading and error states draw nothing; only a success state can show the carousel.
    if (state.uiState is ModuleState.UiStateSuccess) {
        val loadedState = state.data
        // The nullable cast passes null through, so a missing data object or queryData leaves the
        // screen empty.
        val contentState = loadedState?.queryData as TripsReviewCollectionQuery.Data?

        val component = contentState?.tripsReviewCollection?.carousel
        // A response without a carousel draws nothing.
        component?.let {
            // Each action string from the carousel becomes a URL navigation event on the handler
            // taken from the composition local.
            it.recentTripsReviewComponent(
                modifier = Modifier.belvaTiaModifier(),
                onAction = { navigation -> actionHandler.navigate(ActionEvent.NavigateToUrl(navigation, false)) })
        }
    }
}

@Composable
fun TripBelvaTia(
    modifier: Modifier,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.Default,
    onAction: (String) -> Unit = { }
) {

    // Nothing is fetched here. The state changes only through fetches made on this controller
    // elsewhere, such as in TripBelvaTiaData.
    val viewModel = getTripBelvaTiaSharedUIModel(viewModelKey, batching)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Telemetry reports the carousel as hidden when the loaded response has no carousel, and
    // visible otherwise.
    LogTelemetry(
        operationName = "tripsReviewCollectionQuery",
        state = state,
        getCarouselState = {
            if (it.tripsReviewCollection.carousel == null) DisplayState.HiddenState else DisplayState.VisibleState
        })

    // Drawing happens only once the controller holds data with a non-null carousel, and actions go
    // straight to the caller's onAction.
    state.data?.tripsReviewCollection?.carousel?.recentTripsReviewComponent(
        modifier = modifier,
        onAction = onAction
    )
}

@Composable
fun TripBelvaTiaData(
    sharedUIContext: ContextInput = getContextInput(),
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.Default,
    launchedEffectKey: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    onLoading: () -> Unit = {
        //no op
    },
    onSuccess: () -> Unit = {
        //no op
    },
    onError: () -> Unit = {
        //no op
    }
) {
    val query = getBelvaTiaQuery(sharedUIContext)
    val getTripBelvaTiaViewModel = getTripBelvaTiaSharedUIModel(viewModelKey, batching);
    val state = getTripBelvaTiaViewModel.state.collectAsStateWithLifecycle().value

    // This runs on every recomposition, so a callback can fire more than once while the state
    // keeps the same response type.
    when (state) {
        is Response.ErrorResponse -> onError()
        is Response.LoadingResponse -> onLoading()
        is Response.SuccessResponse -> onSuccess()
    }

    // The fetch restarts when launchedEffectKey changes or when a query that compares unequal is
    // built, for example after the context input changes. Otherwise recompositions do not trigger
    // new requests.
    LaunchedEffect(launchedEffectKey, query) {
        getTripBelvaTiaViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

/**
 * Builds the same query arguments as getBelvaTiaQuery, but outside composition. It defaults
 * to NETWORK_ONLY rather than CACHE_AND_NETWORK.
 */
fun preloadTripReviews(cacheStrategy: CacheStrategy= CacheStrategy.IN_MEMORY_AND_DISK, fetchStrategy:FetchStrategy = FetchStrategy.NETWORK_ONLY, batching: QueryOptions = QueryOptions.Default) {
    // The context input comes from a provider created here, not from composition, so this can run
    // outside a composable.
    val query = TripsReviewCollectionQuery(
        contextInput = createContextInputProvider().contextInput(),
        uiContext = PageLocation.TRIPS_PAGE,
        useIntentClientMig = true,
        false
    )

    // The controller is created from batching alone, without the viewModelKey used by the
    // composable lookups.
    createSharedUIBatchingViewModel(batching).fetchQuery(query = query, cacheStrategy =cacheStrategy, fetchStrategy = fetchStrategy, usePreload = true)
}

@Composable
fun getBelvaTiaQuery(contextInput: ContextInput = getContextInput()): TripsReviewCollectionQuery {
    return TripsReviewCollectionQuery(
        contextInput = contextInput,
        uiContext = PageLocation.TRIPS_PAGE,
        useIntentClientMig = true,
        false
    )
}

@Composable
fun getTripBelvaTiaSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.Default
): QueryController<TripsReviewCollectionQuery.Data> {
    // Wraps the batching controller lookup, typed to the review collection data and keyed by
    // viewModelKey.
    val getTripCarouselViewModel = sharedUIBatchingStateViewModel<TripsReviewCollectionQuery.Data>(
        query = batching,
        vmKey = viewModelKey
    )
    return getTripCarouselViewModel
}
