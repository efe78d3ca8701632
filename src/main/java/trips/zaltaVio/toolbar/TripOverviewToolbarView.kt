package trips.zaltaVio.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import batching.QueryOptions

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import component.TripComponent

import events.PriceSummaryAction
import events.RefreshTrip
import events.ShowSuccess
import events.launchInboundCollector

import graphqltypes.BaggageQuery

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import module.ModuleAction
import module.ModuleContent
import module.ModuleState
import module.UiEvent

import modulestate.collectModuleState

import results.Response

import sharedui.createToolbarViewModel
import sharedui.defaultContextInput
import sharedui.rememberToolbarViewModel
import sharedui.sharedUIConfig

import stateutils.observeResult

import telemetry.ContentState
import app.telemetry.LogTelemetry

import templates.ComponentFactory
import templates.TemplateTripComponent

import toolbars.ToolbarMode

import toolbarsettings.LocalToolbarSettings

import toolbarstate.ToolbarState
import toolbarstate.toolbarQueryState

import tracking.currentTrackingProvider

import tripqueries.ActionHandler2

import calnovan.viewmodel.QueryController

private const val QUERY_NAME = "SharedUIAndroid_TripOverviewToolbarQuery"
private const val TRIP_OVERVIEW_HEADER_VIEW = "ZaltaVioView"

/**
 * Renders the toolbar header in the trip overview.
 * Uses the state of the ModuleState that is passed in as a param.
 * @param state - the current module state
 * @param inboundFlow - the inbound flow that receives UiEvents relating to the toolbar
 * @param component - the component for the header; its template children are rendered below the toolbar
 */
@Composable
fun ZaltaVioToolbarView(
    state: ModuleState<ModuleContent>,
    inboundFlow: MutableSharedFlow<UiEvent>,
    component: TripComponent?
) {
    val scope = rememberCoroutineScope()

    // these events ask the module to refresh
    launchInboundCollector(arrayOf(RefreshTrip::class, PriceSummaryAction::class, ShowSuccess::class)) {
        // emit suspends, so it runs in the composition's scope, which is cancelled when this view
        // leaves composition.
        scope.launch {
            inboundFlow.emit(ModuleAction.Refresh)
        }
    }

    val mode = calculateToolbarMode()
    val result = collectModuleState(state)
    // Always reports the visible state, whatever the result holds.
    LogTelemetry(QUERY_NAME, result.value) {
        ContentState.VisibleState
    }
    // Render the toolbar
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(Float.MAX_VALUE)
            .testTag(TRIP_OVERVIEW_HEADER_VIEW)
    ) {
        TripOverviewToolbar(
            result.value.data,
            mode = mode
        )
    }
    // render the template children if the component carries a template
    if (component != null && component is TemplateTripComponent) {
        val template = component.template
        // Re-read only when the template instance changes.
        val children = remember(template) { template.children }
        Column {
            ComponentFactory(children)
        }
    }
}

/**
 * Make the data request for the toolbar
 */
@Composable
fun TripOverviewToolbarData(
    tripId: String,
    viewModelKey: String,
    refreshKey: String,
    contextInput: BaggageQuery? = defaultContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    val query = getQuery(contextInput, tripId)
    val q = getTripOverviewToolbarViewModel(viewModelKey, batching)
    val tracking = currentTrackingProvider()
    // these events trigger a new fetch of the toolbar query
    launchInboundCollector(arrayOf(RefreshTrip::class, PriceSummaryAction::class, ShowSuccess::class)) {
        // Refetches with the same strategies as the initial load; with the default NETWORK_ONLY
        // each of these events goes to the network.
        q.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, tracking)
    }
    // Restarts whenever refreshKey or the remembered query changes, so a new trip, new context
    // input or new refreshKey fetches again; it also fetches on first composition.
    LaunchedEffect(refreshKey, query) {
        q.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, tracking)
    }
}

/**
 * Renders the toolbar from an already collected query state.
 */
@Composable
fun TripOverviewToolbarView(
    state: State<Response<ActionHandler2.Data>>,
    modifier: Modifier = Modifier,
    mode: ToolbarMode = ToolbarMode.Floating
) {
    val value = observeResult(state)
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        TripOverviewToolbar(
            value.data,
            mode = mode
        )
    }
}

/**
 * Main compose component to render the toolbar from the state of its view model
 */
@Composable
fun TripOverviewToolbarView(
    viewModelKey: String,
    modifier: Modifier = Modifier,
    mode: ToolbarMode = ToolbarMode.Floating,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    // Collection pauses while the lifecycle is below STARTED, so the toolbar shows the last value
    // until it resumes.
    val state = getTripOverviewToolbarViewModel(viewModelKey, batching).state.collectAsStateWithLifecycle()

    // Also log telemetry for instrumentation
    LogTelemetry(QUERY_NAME, state.value) {
        ContentState.VisibleState
    }

    TripOverviewToolbarView(
        state,
        modifier.testTag(TRIP_OVERVIEW_HEADER_VIEW),
        mode
    )
}

@Composable
fun calculateToolbarMode(): ToolbarMode {
    val pelReviewHeader = LocalToolbarSettings.current.showText.value
    // showText true gives the toolbar with text; otherwise it floats.
    val mode = if (pelReviewHeader) ToolbarMode.NormalWithText else ToolbarMode.Floating
    return mode
}

/**
 * Fetches the toolbar query outside of composition
 */
fun fetchTripOverviewToolbar(
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    // Runs outside composition, so the context input comes from the config rather than
    // defaultContextInput(), and the controller comes from createToolbarViewModel rather than
    // being looked up by key.
    val contextInput = sharedUIConfig().contextInput()
    val query = ActionHandler2(contextInput, tripId)
    val q = createToolbarViewModel(batching)
    // Unlike TripOverviewToolbarData, this defaults to caching in memory and on disk.
    q.fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

/**
 * Remembers the toolbar query for the given context input and trip.
 */
@Composable
fun getQuery(contextInput: BaggageQuery?, tripId: String): ActionHandler2 {
    // Keyed on both inputs so recompositions reuse the same query instance; otherwise the
    // LaunchedEffect keyed on it would refetch on every recomposition.
    return remember(contextInput, tripId) {
        ActionHandler2(contextInput, tripId)
    }
}

/**
 * Returns the view model that holds the toolbar query for the given key
 */
@Composable
fun getTripOverviewToolbarViewModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<ActionHandler2.Data> {
    // TripOverviewToolbarData fetches into, and TripOverviewToolbarView reads from, the controller
    // returned for the same viewModelKey and batching.
    return rememberToolbarViewModel(batching = batching, viewModelKey = viewModelKey)
}

@Composable
fun tripOverviewToolbarQueryAsState(
    viewModelKey: String,
    batching: QueryOptions
): StateFlow<ToolbarState> {
    return toolbarQueryState(viewModelKey, batching)
}
