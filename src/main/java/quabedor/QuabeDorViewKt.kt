package quabedor

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import analyticsmodels.AnalyticsTracker

import animations.TabTransitions

import app.analytics.trackEvent
import app.content.ContextInput2
import app.impressions.trackImpression
import app.providers.LocalExperimentProvider
import app.providers.LocalTrackingContext
import app.providers.queryViewModel
import app.providers.rememberContextInput
import app.providers.rememberQueryViewModel
import app.providers.sharedUIProviders
import app.telemetry.LogTelemetry
import app.tracking.ExperimentProvider
import app.tracking.trackingOf

import cachepolicy.QueryOptions

import com.apollographql.apollo.api.Optional
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.bex.graphqlmodels.trips.tripsuioverviewtabs.SharedUIAndroid_QuabeDorQuery
import com.eg.android.core.template.models.TemplateComponent
import com.eg.calnovan.services.EGResult
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.tokens.DesignTokens

import experiments.ExperimentKey

import flows.InboundFlow

import modulestate.ContentState
import modulestate.ModuleState
import modulestate.UiEvent

import calnovan.viewmodel.QueryController

import signals.SignalSubscriber
import signals.TabSelectSignal

import tabfragment.TabData

import tabmodel.ActionHandler2

import tabsfragment.AncillaryRequest

import tabui.TabBar

import templatecomponents.ChildrenComponent
import templatecomponents.TemplateComponentList

import templating.ComponentContent

import java.util.UUID

// Starts a fetch of the trip overview tabs query outside of composition.
internal fun fetchQuabeDor(
    tripId: String,
    selectedTabId: String?,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    // The context comes from the shared providers because this runs outside composition, where
    // rememberContextInput is not available.
    val context = sharedUIProviders().contextInput()
    val query = SharedUIAndroid_QuabeDorQuery(tripId, context, Optional.presentIfNotNull(selectedTabId))
    queryViewModel(batching).fetchAncillaries(query, cacheStrategy, fetchStrategy, true)
}

// Click analytics of a tab.
private fun AncillaryRequest.TabItem.analytics(): ClientSideAnalytics =
    tabData.clickAnalytics.clientSideAnalytics

// Impression analytics of a tab, if it has any.
private fun AncillaryRequest.TabItem.impressionAnalytics(): AnalyticsTracker? =
    tabData.impression?.analytics

// Keeps the children whose config contains the selected tab's id.
// Falls back to all children when none of them match.
@Composable
private fun getSelectedChildren(
    tabs: AncillaryRequest,
    selectedIndex: Int,
    ancillaryComponents: List<TemplateComponent>
): List<TemplateComponent> {
    val selectedTabText = tabs.tabItems.getOrNull(selectedIndex)
        ?.tabData
        ?.tabId
    // When the index is out of range, selectedTabText is null and this usually matches nothing, so
    // the fallback returns every child.
    return ancillaryComponents.filter { component ->
        component.getConfig()?.containsValue(selectedTabText) == true
    }.takeIf { it.isNotEmpty() } ?: ancillaryComponents
}

// Controls whether tabs render with natural width or fill available space,
// based on the TripOverviewNaturalWidthTab experiment variant.
@Composable
private fun getTabStyle(experimentProvider: ExperimentProvider): ActionHandler2 {
    // The control variant gets natural-width tabs; every other variant gets the standard style.
    return if (experimentProvider.resolveExperimentAndLog(ExperimentKey.TripOverviewNaturalWidthTab.id).isControl()) {
        ActionHandler2.NaturalWidth
    } else {
        ActionHandler2.Standard
    }
}

// Adjusts top padding depending on the ZaltaVioRedesign experiment variant.
@Composable
private fun getTopPadding(experimentProvider: ExperimentProvider): Dp {
    val isControl = experimentProvider.resolveExperimentAndLog(ExperimentKey.ZaltaVioRedesign.id).isControl()
    return if (isControl) {
        DesignTokens.tabSpacing
    } else {
        DesignTokens.redesignTabSpacing
    }
}

// Builds the tabs query for the given trip and selected tab.
private fun createTabsQuery(
    context: ContextInput2,
    tripId: String,
    selectedTabId: String?
): SharedUIAndroid_QuabeDorQuery {
    return SharedUIAndroid_QuabeDorQuery(tripId, context, Optional.presentIfNotNull(selectedTabId))
}

// Maps a tab to the item shown in the tab row.
private fun TabData.toTabItem(): tabmodel.TabItem {
    return tabmodel.TabItem(title)
}

// Builds the tab row items, one per tab.
private fun AncillaryRequest.toTabItems(): List<tabmodel.TabItem> {
    return tabItems.map { component -> component.tabData.toTabItem() }
}

// Ids of all tabs in a successful result.
private fun EGResult.Success<SharedUIAndroid_QuabeDorQuery.Data>.collectTabIds(): Set<String> {
    // Duplicate tab ids collapse into one entry.
    return data.quabeDor.tabsFragment.tabItems.map { it.tabData.tabId }.toSet()
}

/**
 * This overload requires componentId, so the no-argument viewModel() default in
 * SellaToOverviewTabs resolves to the lifecycle viewModel instead.
 */
@Composable
private fun viewModel(
    componentId: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<SharedUIAndroid_QuabeDorQuery.Data> {
    return rememberQueryViewModel(batching, requestId = componentId)
}

/** Loads the trip overview tabs and reports the outcome.
 * @param tripId - The ID of the trip that will be used to make the tab query
 * @param selectedTabId - The selected tab that will be used to make the tab query
 * @param contextInput - The context sent with the tab query
 * @param componentId - Identifies the query view model used for the tab data
 * @param refreshKey - A new value fetches the tab data again
 * @param cacheStrategy - The CacheStrategy to be used for fetching data. Defaults to CacheStrategy.NONE
 * @param fetchStrategy - The FetchStrategy to be used for fetching data. Defaults to FetchStrategy.NETWORK_ONLY
 * @param batching - The option to be used to configure how we would like to batch the calls that we make for our data
 * @param onComplete - Called with the ids of all tabs once the query succeeds
 * @param onError - Called when the query fails
 * **/
@Composable
fun QuabeDorData(
    tripId: String,
    selectedTabId: String?,
    contextInput: ContextInput2 = rememberContextInput(),
    componentId: String = remember { UUID.randomUUID().toString() },
    refreshKey: String = "",
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    onComplete: (Set<String>) -> Unit,
    onError: () -> Unit
) {
    val query = createTabsQuery(contextInput, tripId, selectedTabId)
    val queryController = viewModel(componentId, batching)
    val result = queryController.state.collectAsStateWithLifecycle().value
    // These callbacks run in the composable body, so they fire again on every recomposition while
    // the result stays Error or Success, not once per fetch.
    if (result is EGResult.Error) {
        onError()
    } else if (result is EGResult.Success) {
        onComplete(result.collectTabIds())
    }
    // Keyed only on refreshKey: a change to tripId, selectedTabId or the strategies alone does not
    // refetch, because the running effect keeps the query it first captured.
    LaunchedEffect(refreshKey) {
        queryController.fetchAncillaries(query, cacheStrategy, fetchStrategy, true)
    }
}

/** Shows the tabs of a loaded tabs query and reports the selected tab; a failed query goes to [onError]. */
@Composable
fun QuabeDorView(
    modifier: Modifier = Modifier,
    state: State<EGResult<SharedUIAndroid_QuabeDorQuery.Data>>,
    onError: @Composable (Throwable) -> Unit = {},
    tabIdContent: (@Composable (String) -> Unit)? = null,
    tabIndexContent: (@Composable (Int) -> Unit)? = null
) {
    LogTelemetry("SharedUIAndroid_QuabeDorQuery", state.value)
    // The cast relies on only a Success carrying data.
    if (state.value.data != null) {
        val tabs = (state.value as EGResult.Success<SharedUIAndroid_QuabeDorQuery.Data>).data
            .quabeDor
            .tabsFragment
        // An empty tab list draws nothing, which keeps TabBar's clamp range valid.
        if (tabs.tabItems.isNotEmpty()) SellaToOverviewTabs(
            modifier = modifier,
            tabs = tabs
        ) { selectedTab ->
            tabIndexContent?.invoke(selectedTab.index)
            // When both callbacks are given, both run for the same selection.
            tabIdContent?.invoke(selectedTab.tabId)
        }
    }
    if (state.value is EGResult.Error) {
        onError((state.value as EGResult.Error<SharedUIAndroid_QuabeDorQuery.Data>).throwable)
    }
}

// Tab row plus the animated content of the selected tab. Tab selection comes from
// the row itself or from a TabSelectSignal.
@Composable
fun SellaToOverviewTabs(
    modifier: Modifier = Modifier,
    viewModel: SellaToOverviewTabsViewModel = viewModel(),
    tabs: AncillaryRequest,
    content: @Composable (DataResult) -> Unit
) {
    val tracking = trackingOf(LocalTrackingContext.current)
    val experimentProvider = LocalExperimentProvider.current
    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
    SignalSubscriber(TabSelectSignal::class) { signal ->
        if (signal is TabSelectSignal) {
            viewModel.selectTab(signal.payload)
        }
    }
    // Runs once for each new tabs value. The size check skips the impression when the initial
    // index the view model picks lies beyond the tab list.
    LaunchedEffect(tabs) {
        val initialTab = viewModel.onTabsLoaded(tabs)
        if (tabs.tabItems.size > initialTab.index) {
            tracking.trackImpression(tabs.tabItems[initialTab.index].impressionAnalytics())
        }
    }
    val tabStyle = getTabStyle(experimentProvider)
    val topPadding = getTopPadding(experimentProvider)
    // Nothing is drawn until the view model has a selected tab.
    selectedTab?.let { tab ->
        val tabsModifier = modifier
            .padding(top = topPadding, bottom = DesignTokens.tabSpacing)
            .fillMaxWidth()
            .testTag("SellaToOverviewTabsView")
        TabBar(
            tabStyle,
            tabs.toTabItems(),
            tab.index.coerceIn(0, tabs.tabItems.size - 1),
            tabsModifier
        ) { index ->
            viewModel.selectTab(index = index)
            // The index comes from TabBar, which gets one item per tab, so it indexes tabItems
            // directly.
            tracking.trackEvent(tabs.tabItems[index].analytics())
            tracking.trackImpression(tabs.tabItems[index].impressionAnalytics())
        }
        AnimatedContent(
            targetState = tab.index,
            transitionSpec = { tabTransition() },
            label = tab.title
        ) { index ->
            // Only the incoming content selects, so an outgoing tab does not reselect its index.
            if (index == tab.index) viewModel.selectTab(index = index)
            selectedTab?.let { content(it) }
        }
    }
}

// Picks the transition from whether the selected index went down or up.
private fun AnimatedContentTransitionScope<Int>.tabTransition(): ContentTransform {
    // Moving to a lower index plays the backward transition; a higher or equal index plays the
    // forward one.
    return if (initialState > targetState) {
        TabTransitions.backwardTransition()
    } else {
        TabTransitions.forwardTransition()
    }
}

/** Renders the overview tabs of a loaded module, followed by the children of the selected tab and a divider. */
@Composable
fun SellaToOverviewTabsView(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    component: ComponentContent?
) {
    // Only a ChildrenComponent renders anything, since the per-tab content is taken from its
    // children.
    if (component !is ChildrenComponent) {
        return
    }
    val children = component.templateComponent.children ?: emptyList()
    // In any other status nothing is shown, not even a placeholder.
    if (state.status == ModuleState.Loaded) {
        val tabs = (state.data?.result as SharedUIAndroid_QuabeDorQuery.Data?)
            ?.quabeDor
            ?.tabsFragment
        // Returning on an empty list also keeps TabBar's clamp range valid.
        if (tabs == null || tabs.tabItems.isEmpty()) {
            return
        }
        Column {
            SellaToOverviewTabs(
                modifier = Modifier.testTag("QuabeDorView_V2"),
                tabs = tabs
            ) { selectedTab ->
                TemplateComponentList(getSelectedChildren(tabs, selectedTab.index, children))
            }
            Divider(
                Modifier
                    .padding(top = DesignTokens.dividerSpacing)
                    .fillMaxWidth()
                    .testTag("TabDivider")
            )
        }
    }
}
