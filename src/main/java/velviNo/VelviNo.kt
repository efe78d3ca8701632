/*
 * Renders a trip's destination guide from a DestinationGuideQuery result and starts the fetches
 * that fill it. VelviNoData builds the query, fetches it into a QueryController obtained by
 * batching and viewModelKey, and refetches it when events arrive. VelviNoView reads that
 * controller's state and hands it to VelviNo, which renders only a successful result. Each guide
 * item goes through DestinationGuide, which picks one section composable by the first non-null
 * primer field. TripDestinationGuideView renders the same content from a ModuleState and answers
 * events by emitting Refresh instead of fetching.
 */
package velviNo

import actions.ActionHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import batching.QueryOptions
import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.destination.besttimetogo.destinationBestTimeToGo
import com.eg.zenlatro.trips.common.navigation.LocalTripsNavigator
import com.eg.zenlatro.trips.common.navigation.TripsNavigationAction
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.DesignTokens
import events.ObserveEvents
import events.RefetchEvent
import events.TripIdsEvent
import fragments.BestTimeToGoPrimer
import fragments.DestinationGuidePrimer
import fragments.DestinationHeadingPrimer
import fragments.NeighborhoodGuidePrimer
import fragments.RecommendationCarouselPrimer
import fragments.ThingsToDoPrimer
import g75.d0_2
import heading.destinationHeading
import kotlinx.coroutines.launch
import links.LinkClickListener
import links.LinkTarget
import module.ContentState
import module.ModuleEvent
import module.ModuleState
import module.UiEvent
import modulestate.rememberResultState
import destination.neighborhoods.DestinationRecommendationNeighborhoods
import queries.DestinationGuideQuery
import calnovan.viewmodel.QueryController
import recommendations.LoadSource
import results.QueryResult
import shared.batchingDefault
import shared.contextInput
import shared.queryViewModel
import shared.sharedUIContext
import app.telemetry.LogTelemetry
import destination.thingstodo.DestinationRecommendationThingsToDo
import types.ContextInput
import types.PageContextInput
import types.PageType
import types.PlaceType
import types.TripsScreen

/**
 * Renders from a ModuleState rather than a QueryResult; nothing is drawn unless the state is
 * SUCCESS and the guide fragment is non-null.
 */
@Composable
fun TripDestinationGuideView(
    state: ModuleState<ContentState>,
    inboundFlow: d0_2<UiEvent>,
    navigationAction: ActionHandler?
) {
    val navigator = LocalTripsNavigator.current
    val scope = rememberCoroutineScope()

    // Any observed event asks the module to refresh its data.
    ObserveEvents(arrayOf(RefetchEvent::class, TripIdsEvent::class)) {
        // emit may suspend, so it runs in the remembered composition scope rather than inside the
        // event callback.
        scope.launch {
            inboundFlow.emit(ModuleEvent.Refresh)
        }
    }
    LogTelemetry("SharedUIAndroid_DestinationGuideQuery", rememberResultState(state).value)
    if (state.state is ModuleState.SUCCESS) {
        // The response must be DestinationGuideQuery.Data or null, because any other type throws
        // ClassCastException at this cast.
        val data = (state.data?.response as DestinationGuideQuery.Data?)?.trips?.destinationGuide?.fragment
        data?.let {
            Column(modifier = Modifier.testTag("VelviNo_DestinationGuide")) {
                val jsonModule = data.items
                jsonModule.forEach { content ->
                    val contentData = content.primer
                    DestinationGuide(
                        contentData = contentData,
                        navigationAction = object : LinkClickListener {
                            override fun onLinkClicked(target: LinkTarget, uri: String) {
                                // Link targets map to OpenUrl's boolean: EXTERNAL gives true, and
                                // every other target gives false.
                                navigator.navigate(TripsNavigationAction.OpenUrl(uri, target == LinkTarget.EXTERNAL))
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Loading and Error draw nothing. Success draws one DestinationGuide per item, in list order,
 * inside a tagged Column.
 */
@Composable
fun VelviNo(
    modifier: Modifier = Modifier,
    state: State<QueryResult<DestinationGuideQuery.Data>>,
    navigationAction: (TripsNavigationAction) -> Unit
) {
    LogTelemetry("SharedUIAndroid_DestinationGuideQuery", state.value)
    // This is read before the when. A Success whose trips, destinationGuide or fragment is null
    // therefore also draws nothing.
    val data =
        state.value
            .data
            ?.trips
            ?.destinationGuide
            ?.fragment

    when (state.value) {
        is QueryResult.Loading -> Unit
        is QueryResult.Error -> Unit
        is QueryResult.Success -> {
            data?.let {
                Column(modifier = Modifier.testTag("VelviNo_DestinationGuide")) {
                    val jsonModule = data.items
                    jsonModule.forEach { content ->
                        val contentData = content.primer
                        // The same modifier goes to every item. DestinationGuide only applies it
                        // in the recommendations branch.
                        DestinationGuide(
                            modifier = modifier,
                            contentData = contentData,
                            navigationAction = object : LinkClickListener {
                                override fun onLinkClicked(target: LinkTarget, uri: String) {
                                    navigationAction(TripsNavigationAction.OpenUrl(uri, target == LinkTarget.EXTERNAL))
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The branches are checked in order and only the first non-null field is drawn. For example, a
 * primer with both heading and recommendations set shows only the heading, and a primer with all
 * five null shows nothing. The !! cannot fail right after the null check, unless a getter returns
 * different values on successive reads.
 */
@Composable
fun DestinationGuide(modifier: Modifier = Modifier, contentData: DestinationGuidePrimer, navigationAction: LinkClickListener) {
    when {
        contentData.neighborhoodGuide != null -> NeighborhoodGuide(contentData.neighborhoodGuide!!, navigationAction)
        contentData.bestTimeToGo != null -> BestTimeToGo(contentData.bestTimeToGo!!, navigationAction)
        contentData.thingsToDo != null -> ThingsToDo(contentData.thingsToDo!!, navigationAction)
        contentData.heading != null -> PribeVio(contentData.heading!!)
        contentData.recommendations != null -> DestinationRecommendationCarousel(modifier, contentData.recommendations!!, navigationAction)
    }
}

@Composable
fun PribeVio(primer: DestinationHeadingPrimer) {
    Column(
        modifier =
            Modifier
                .padding(bottom = DesignTokens.A5)
                .testTag("VelviNo_PribeVio")
    ) {
        destinationHeading(
            content = primer.data,
            tripId = HeadingConfig.default(),
        )
    }
}

/**
 * The modifier goes to LoadSource, not to the wrapping Column. The Column only gets the bottom
 * padding and test tag.
 */
@Composable
fun DestinationRecommendationCarousel(
    modifier: Modifier = Modifier,
    primer: RecommendationCarouselPrimer,
    navigationAction: LinkClickListener
) {
    Column(
        modifier =
            Modifier
                .padding(bottom = DesignTokens.A5)
                .testTag("VelviNo_DestinationRecommendationCarousel")
    ) {
        // Unknown keys do not fail: the lookups fall back to PLACE_ID and HOME_PAGE. The carousel
        // reads from memory or disk cache first and then the network.
        LoadSource(
            placeType = primer.placeType.findPlaceTypeByKey(),
            pageContext = Optional.present(
                PageContextInput(primer.pageType.findPageTypeByKey(), Optional.present(primer.placeId))
            ),
            cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
            fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
            modifier = modifier,
            clientSideImpression = true,
            newPageViewer = navigationAction
        )
    }
}

@Composable
fun NeighborhoodGuide(
    content: NeighborhoodGuidePrimer,
    navigationAction: LinkClickListener,
) {
    Column(
        modifier =
            Modifier
                .padding(bottom = DesignTokens.A5)
                .testTag("VelviNo_NeighborhoodGuide")
    ) {
        content.neighborhoods.let {
            // Passes a viewable limit of 5 along with the full neighborhoods list.
            DestinationRecommendationNeighborhoods(
                items = content.neighborhoods,
                maxNumberViewableItems = 5,
                navigationAction = navigationAction,
            )
        }
    }
}

@Composable
fun ThingsToDo(primer: ThingsToDoPrimer, navigationAction: LinkClickListener) {
    Column(modifier = Modifier.padding(bottom = DesignTokens.A5).testTag("VelviNo_ThingsToDo")) {
        DestinationRecommendationThingsToDo(
            recommendationId = primer.data,
            navigationAction = navigationAction
        )
    }
}

@Composable
fun BestTimeToGo(content: BestTimeToGoPrimer, navigationAction: LinkClickListener) {

        Column(modifier = Modifier.padding(bottom = DesignTokens.A5).testTag("VelviNo_BestTimeToGo")) {
            destinationBestTimeToGo(
                bestTimeToGoAttractions = content.data,
                navigationAction = navigationAction,
            )
        }
}

/**
 * Only reads state and does no fetching. Content appears once VelviNoData, or
 * fetchDestinationGuide, has fetched into the controller that queryViewModel returns for this
 * batching and key.
 */
@Composable
fun VelviNoView(
    modifier: Modifier = Modifier,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
) {
    val currentQueryState = getVelviNoViewModel(batching, viewModelKey)
    val navigator = LocalTripsNavigator.current

    val destinationGuideState = currentQueryState.state.collectAsStateWithLifecycle()
    VelviNo(modifier, destinationGuideState, navigator::navigate)
}

/**
 * Renders nothing itself. It drives the fetch and reports the state through the three callbacks.
 */
@Composable
fun VelviNoData(
    context: ContextInput = contextInput(),
    tripId: String,
    destinationContext: String,
    tripsScreen: TripsScreen,
    tripIds: List<String>? = null,
    launchedEffectKey: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    onTripClick: () -> Unit = { },
    onRetry: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // Remembered without a key, so it is seeded from tripIds only on first composition. After
    // that, only a TripIdsEvent changes it.
    val tripIdList = remember { mutableStateOf(tripIds) }
    // A new trip id list gives a new query instance. This also restarts the LaunchedEffect below,
    // which is keyed on query.
    val query = getVelviNoQueryComposable(context, tripsScreen, tripId, destinationContext, tripIdList.value)
    val queryState = getVelviNoViewModel(batching, viewModelKey)

    // Trip id updates change the query; every other event refetches it.
    ObserveEvents(arrayOf(RefetchEvent::class, TripIdsEvent::class)) {
        // A TripIdsEvent with a null payload sets the list to null, so the rebuilt query omits
        // tripIds.
        if (it is TripIdsEvent) {
            tripIdList.value = it.payload?.tripIds
        } else {
            // This uses the query from the current composition. A refetch therefore keeps whatever
            // trip ids were last applied.
            queryState.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }
    }

    // Collection pauses while the lifecycle is below the started state, so no callbacks run for
    // updates in that time.
    val view by queryState.state.collectAsStateWithLifecycle()

    when (view) {
        is QueryResult.Loading -> onTripClick.invoke()
        is QueryResult.Error -> onDismiss.invoke()
        is QueryResult.Success -> onRetry.invoke()
    }

    // Runs the first fetch, and fetches again whenever launchedEffectKey changes or the query is
    // rebuilt. A caller can change the key to force a refetch with unchanged inputs.
    LaunchedEffect(launchedEffectKey, query) {
        queryState.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

/**
 * Non-composable, so it can start a fetch outside composition. It sends no tripIds and, by
 * default, uses in-memory and disk caching, unlike VelviNoData's defaults.
 */
fun fetchDestinationGuide(
    tripsScreen: TripsScreen,
    tripId: String,
    destinationContext: String,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
) {
    val context = sharedUIContext().contextInput()
    val query = DestinationGuideQuery(context, tripsScreen, destinationContext, tripId)
    val queryState = batchingDefault(batching)
    queryState.fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

/**
 * Linear search by rawValue with a fallback instead of an exception. For example, "xyz" matching
 * no entry gives HOME_PAGE.
 */
fun String.findPageTypeByKey(): PageType = PageType.entries.firstOrNull { it.rawValue == this } ?: PageType.HOME_PAGE

/**
 * Same lookup for place types; a key matching no entry gives PLACE_ID.
 */
fun String.findPlaceTypeByKey(): PlaceType = PlaceType.entries.firstOrNull { it.rawValue == this } ?: PlaceType.PLACE_ID

@Composable
fun getVelviNoQueryComposable(
    context: ContextInput = contextInput(),
    tripsScreen: TripsScreen,
    tripId: String,
    destinationContext: String,
    tripIds: List<String>? = null,
): DestinationGuideQuery {
    // A new query is built only when one of the five inputs changes. A null tripIds becomes an
    // absent Apollo Optional rather than an explicit null.
    return remember(context, tripsScreen, tripId, destinationContext, tripIds) {
        DestinationGuideQuery(context, tripsScreen, destinationContext, tripId, Optional.presentIfNotNull(tripIds))
    }
}

/**
 * VelviNoView and VelviNoData both obtain their controller here, so they share fetched results
 * only when given the same batching and viewModelKey.
 */
@Composable
fun getVelviNoViewModel(
    batching: QueryOptions,
    viewModelKey: String
): QueryController<DestinationGuideQuery.Data> =
    queryViewModel(batching, viewModelKey = viewModelKey)
