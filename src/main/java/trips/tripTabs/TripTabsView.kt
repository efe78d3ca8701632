/*
 * Loads trip tab data through a GraphQL query controller and renders it as an experiment-styled
 * tab strip with animated tab content. TripTabsData builds the query variables, starts the fetch
 * once per recallKey and reports the response's tab ids or an error through callbacks.
 * TripTabsView turns a response state into error content or TripUITabs. TripUITabs keeps the
 * selection in a PriceSummaryAction view model and mirrors it into local Compose state, which
 * AddCartItem signals, a new model and tab taps can each change, and it sends tracking events.
 * prefetchTripTabs issues the same query outside composition, cached in memory and on disk by
 * default.
 */
package trips.tripTabs

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.animation.TabTransitions
import app.content.ContextInput
import app.content.TripItem
import app.experiments.ExperimentKey
import app.graphql.Response2
import app.providers.createBatchingViewModelDefault
import app.providers.experimentProvider
import app.providers.rememberContextInput
import app.providers.sharedUIProvider
import app.providers.sharedUIQueryController
import app.providers.trackingProvider
import app.signals.AddCartItem
import app.signals.SubscribeToSignals
import app.telemetry.LogTelemetry
import app.tracking.rememberTracking
import app.trips.fragments.TabsModel
import app.trips.mapping.toM51Model
import app.trips.mapping.toN51Model
import app.trips.query.TripTabsInput
import app.trips.query.TripTabsInput.TripTabsQueryData
import app.trips.tab.TripTab
import cachepolicy.QueryOptions
import com.apollographql.apollo.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.DesignTokens
import egds.tabs.EgdsTabs
import egds.tabs.model.AncillaryRequest
import egds.tabs.model.TabStyle
import java.util.UUID
import calnovan.viewmodel.QueryController

/**
 * Order is kept, so tab index i in EgdsTabs is the same entry as model.items[i], which
 * onTabSelected relies on when it looks up the tapped tab.
 */
fun TabsModel.toTabItems(): List<AncillaryRequest> =
    items.map { item -> item.item.toTabItem() }

/**
 * Duplicate tab ids collapse into one entry; a null model or null items list yields an empty set
 * rather than null.
 */
fun Response2.SuccessResponse<TripTabsQueryData>.getTabIds(): Set<String> {
    return data.result.section.model?.items?.map { it.item.tabId }?.toSet() ?: emptySet()
}

/**
 * Wraps sharedUIQueryController with both ignore flags set to false, so TripTabsData and other
 * callers get a TripTabsQueryData controller configured the same way.
 */
@Composable
fun tripTabsViewModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<TripTabsQueryData> {

    return sharedUIQueryController(
        batching = batching,
        ignoreVariables = false,
        ignoreFetchPolicy = false,
        viewModelKey = viewModelKey
    )
}

@Composable
fun TripTabsData(
    contextInput: ContextInput = rememberContextInput(),
    selectedTabId: String?,
    tabCategory: String,
    tabIdentifiers: Map<String, String>,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    recallKey: String = "",
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    onComplete: ((Set<String>) -> Unit),
    onError: () -> Unit
) {
    // Rebuilt on every recomposition, but the effect below keeps the options from the composition
    // in which it launched, so new arguments are only fetched after recallKey changes.
    val options = createTripTabInput(context = contextInput, selectedTabId = selectedTabId, tabCategory = tabCategory, tabIdentifiers = tabIdentifiers)
    // The controller is looked up by viewModelKey. The random default is remembered, so
    // recompositions keep one controller.
    val state: QueryController<TripTabsQueryData> = tripTabsViewModel(
        batching = batching,
        viewModelKey = viewModelKey
    )
    // Runs during composition, so onComplete is called again on each recomposition while the state
    // is a success; a success with a null model and any other state call neither callback.
    when (val response = state.state.collectAsStateWithLifecycle().value) {
        is Response2.ErrorResponse -> onError.invoke()
        is Response2.SuccessResponse -> if (response.data.result.section.model != null) onComplete.invoke(
            response.getTabIds()
        )

        else -> {}
    }

    // Keyed only on recallKey: with the default empty string the query is fetched once while this
    // stays in composition, and passing a new recallKey forces a refetch.
    LaunchedEffect(recallKey) {
        state.fetchQuery(
            variables = options,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            trackQuery = true
        )
    }
}

@Composable
fun TripTabsView(
    modifier: Modifier = Modifier,
    state: State<Response2<TripTabsQueryData>>,
    errorContent: @Composable (Throwable) -> Unit = {},
    content: (@Composable (String) -> Unit)? = null
) {
    // Placed before the branch so loading, error and success values all reach telemetry, on each
    // recomposition.
    LogTelemetry("SharedUIAndroid_TripTabsQuery", state.value)
    when (val response = state.value) {
        is Response2.ErrorResponse -> errorContent(response.error)
        is Response2.LoadingResponse -> {}
        is Response2.SuccessResponse -> {
            // Safe calls mean a success missing any part of the chain renders nothing instead of
            // the tabs.
            response.data?.result?.section?.model?.let { tabsModel ->
                TripUITabs(
                    modifier = modifier,
                    model = tabsModel,
                    content = { selectedTab -> tabContent(content, selectedTab) }
                )
            }
        }
    }
}

/**
 * A null content lambda renders nothing; otherwise the lambda receives only the tab id, not the
 * whole SelectedTab.
 */
@Composable
fun tabContent(content: (@Composable (String) -> Unit)?, selectedTab: SelectedTab) {
    if (content == null) return
    content(selectedTab.id)
}

/**
 * TripUITabs is responsible for:
 * 1. Updating the selected tab when the signal is received.
 * 2. Rendering the selected tab content and tab trackings.
 */

@Composable
fun TripUITabs(
    modifier: Modifier = Modifier,
    viewModel: PriceSummaryAction = viewModel(),
    model: TabsModel,
    content: @Composable (SelectedTab) -> Unit
) {
    val tracking = rememberTracking(trackingProvider.current)
    val experimentProvider = experimentProvider.current
    // Seeded once from the view model, so that selection shows until the model effect below
    // replaces it with the default.
    val selectedTab = remember {
        mutableStateOf(viewModel.currentSelection())
    }

    // Accepts AddCartItem signals from the compose tree and updates selectedTab.
    SubscribeToSignals(AddCartItem::class) {
        if (it is AddCartItem) {
            // The local state is read back from the view model rather than built from the payload,
            // so it matches whatever selection the view model resolved.
            viewModel.updateSelection(payload = it.payload)
            selectedTab.value = viewModel.currentSelection()
        }
    }

    // When the model changes, select the default tab and track it
    LaunchedEffect(model) {
        // Runs on first composition and on every new model, overwriting any selection made through
        // signals or taps.
        val defaultSelectedTab = viewModel.defaultSelection(tabsModel = model)
        selectedTab.value = defaultSelectedTab
        // Guards against a default index past the end: with 3 items and index 3 no tab tracking is
        // sent.
        val tabTracking =
            if (model.items.size > defaultSelectedTab.index) model.items[defaultSelectedTab.index].item.tracking
            else null
        // Only tabs that carry a tracking object send this event.
        tabTracking?.let {
            tracking.track(
                event = it.event.toM51Model(),
                trackingLabel = it.event.name
            )
        }
    }

    // Tab style varies with the experiment
    val activeStyle =
        if (experimentProvider.resolveExperimentAndLog(ExperimentKey.TripNaturalWidthTab.id).isVariant1()) TabStyle.NaturalWidth
        else TabStyle.Standard

    // Display the selected tab content.
    selectedTab.value
        ?.let { value ->
            // Render the tab view
            EgdsTabs(
                state = activeStyle,
                items = model.toTabItems(),
                activeItem = value.index.coerceIn(minimumValue = 0,
                    maximumValue = (model.items.size - 1).coerceAtLeast(0)),
                modifier = modifier
                    .padding(
                        top = DesignTokens.verticalSpacing,
                        bottom = DesignTokens.verticalSpacing
                    ).fillMaxWidth().testTag("TripUITabsView"),
                onTabSelected = { index ->
                    // when tab is selected, update the selectedTab value for rendering its content
                    viewModel.updateSelection(index = index)
                    selectedTab.value = viewModel.currentSelection()
                    // track the tab selection
                    val tabModel = model.items[index]
                    tracking.track(
                        event = tabModel.item.trackingEvent.analytics.toN51Model(),
                        trackingLabel = tabModel.item.trackingEvent.analytics.name
                    )
                    // send tab tracking
                    tabModel.item.tracking?.let { value ->
                        tracking.track(
                            event = value.event.toM51Model(),
                            trackingLabel = value.event.name
                        )
                    }
                }
            )

            // When tab content updates with animation
            AnimatedContent(
                targetState = value.index,
                transitionSpec = { tabTransition() },
                label = value.label
            ) { index ->
                // Update the selected index to the animated target
                viewModel.updateSelection(index = index)
                // The view model is first set to the animated index, so content receives the
                // selection for the tab being animated, which can differ from value while a
                // transition runs; a null selection renders nothing.
                viewModel.currentSelection()?.let { tabContent ->
                    // Invoke the content block
                    content.invoke(tabContent)
                }
            }
        }
}


/**
 * Compares tab indices, for example 0 to 2 slides forward and 2 to 0 slides backward; equal
 * indices also take the backward transition.
 */
private fun AnimatedContentTransitionScope<Int>.tabTransition(): ContentTransform {
    return if (targetState > initialState) {
        TabTransitions.forward()
    } else {
        TabTransitions.backward()
    }
}

/**
 * Not composable, so it reads the context from sharedUIProvider instead of rememberContextInput.
 */
fun prefetchTripTabs(
    selectedTabId: String?,
    tabCategory: String,
    tabIdentifiers: Map<String, String>,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
) {
    // Uses the same builder as TripTabsData, so equal arguments produce the same query variables.
    val options = createTripTabInput(
        context = sharedUIProvider().contextInput(),
        selectedTabId = selectedTabId,
        tabCategory = tabCategory,
        tabIdentifiers = tabIdentifiers
    )
    // Not tied to a viewModelKey, unlike the controller TripTabsData uses.
    val controller = createBatchingViewModelDefault<TripTabsQueryData>(
        queryOptions = batching
    )
    // Nothing here reads the fetched data.
    controller.fetchQueryWithMetadata(
        variables = options,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        trackQuery = true,
        queryTriggerType = null
    )
}

/**
 * Only the tab's request is passed on; ids, tracking and other fields stay in the TabsModel.
 */
private fun TripTab.toTabItem(): AncillaryRequest =
    AncillaryRequest(request = request)

/**
 * A null selectedTabId becomes an absent Optional, so the variable is omitted instead of sent as
 * null. Each map entry becomes a TripItem, for example "a" to "x" becomes TripItem(key = "a",
 * request = "x"), and an empty map gives an empty list.
 */
private fun createTripTabInput(
    context: ContextInput,
    selectedTabId: String?,
    tabCategory: String,
    tabIdentifiers: Map<String, String>
): TripTabsInput = TripTabsInput(
    context = context,
    pageKeyInput = Optional.presentIfNotNull(selectedTabId),
    pageKey = tabCategory,
    ixnoLor = tabIdentifiers.map { (key, value) -> TripItem(key = key, request = value) }
)
