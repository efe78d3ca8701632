/*
 * Fetches and shows the refer-a-friend banner on the trip list. RAFData or fetchRafData sends an
 * RafQuery through a QueryViewModel, and RAFBanner reads that view model's state, so both sides
 * need the same viewModelKey and batching for the banner to see the fetched data.
 * ReferAFriendBannerView draws from a module state instead and navigates when clicked. Each banner
 * tracks an impression once its data has loaded, and sends a click event before its own click
 * action.
 */
package referafriend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import referafriend.ReferAFriendBanner
import batching.QueryOptions
import cards.CardVariant
import clickevent.ClickEvent
import clickevent.ClickEventData
import com.eg.clickstream.schema_v5.Event
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import components.ComponentBase
import core.ContextInputProvider
import core.Tracking
import g75.d0_2
import impressionevent.ImpressionEvent
import impressionevent.ImpressionEventData
import metadata.RequestMetadata
import modules.ModuleContent
import modules.ModuleState
import modules.UiEvent
import modulestate.ModuleStateCollector
import navigation.Action
import navigation.LocalNavigator
import queries.RafQuery
import raflist.rafListStateAsFlow
import responses.ResponseStateReader
import results.Response
import schema.ContextInput
import schema.TripsSection
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import telemetry.ContentState
import app.telemetry.LogTelemetry
import templates.ComponentHolder
import app.trips.mapping.TripsImpressionTracker
import viewmodel.QueryViewModel

@Composable
internal fun RAFBanner(
  viewModelKey: String,
  batching: QueryOptions,
  modifier: Modifier = Modifier,
  tracking: Tracking = SharedProviders.trackingProvider.current.tracking,
  onClick: () -> Unit = { },
) {
  // The view model is looked up by key rather than created fresh, so this state is whatever
  // RAFData or fetchRafData last loaded under the same key.
  val queryState = createViewModel(viewModelKey, batching).getState().collectAsStateWithLifecycle()
  val queryResponse = ResponseStateReader.read(queryState)
  // A response whose item is null is logged as hidden content, and one with an item is logged as
  // visible.
  LogTelemetry(
    page = "referAFriendBanner",
    queryResponse = queryResponse,
    mapData = { data: RafQuery.Data ->
      if (data.item == null) ContentState.HiddenState else ContentState.VisibleState
    },
  )
  // This runs during composition, so the impression is tracked again each time this function
  // recomposes while the response is a success with an item.
  if (queryResponse is Response.SuccessResponse) {
    (queryResponse.data as RafQuery.Data).item?.impressionEventWithPayload()?.let { impressionEvent ->
      TripsImpressionTracker.trackImpressionEvent(impressionEvent, tracking)
    }
  }
  ReferAFriendBanner(
    modifier = modifier.testTag("raf_banner_tag"),
    queryState = queryState,
    trackSection = TripsSection.TRIP_LIST,
    enabled = true,
    variant = CardVariant.PRIMARY,
    onClick = remember(queryResponse, tracking, onClick) {
      {
        (queryResponse.data as RafQuery.Data?)?.item?.clickEventWithPayload()?.let { clickEvent ->
          TripsImpressionTracker.trackEvent(tracking, clickEvent)
        }
        // Runs even when there is no item and no click event was sent.
        onClick()
      }
    },
  )
}

@Composable
internal fun RAFData(
  viewModelKey: String,
  refetchKey: String,
  batching: QueryOptions,
  metadata: RequestMetadata? = null,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY
) {
  // createQuery remembers the query per context input, so this key stays stable across
  // recompositions and does not restart the effect by itself.
  val query = createQuery()
  val vm = createViewModel(viewModelKey, batching)
  // The fetch runs again whenever the query, the view model or refetchKey changes; passing a new
  // refetchKey is how a caller forces a reload.
  LaunchedEffect(query, vm, refetchKey) {
    vm.fetchQuery(query, cacheStrategy, fetchStrategy, true, metadata)
  }
}

@Composable
internal fun ReferAFriendBannerView(
  state: ModuleState<ModuleContent>,
  inboundFlow: d0_2<UiEvent>,
  component: ComponentBase?,
) {
  // This collected state feeds the banner, and the raw state is kept for reading the item in the
  // tracking code.
  val queryState = ModuleStateCollector.collect(state)
  val tracking = SharedProviders.trackingProvider.current.tracking
  val navigator = LocalNavigator.current
  // Falls back to "TL" when the template config has no banner location
  val refetchKey = (component as? ComponentHolder)
    ?.template
    ?.config
    ?.get("bannerLocation") as? String
    ?: "TL"
  // Impression tracking needs a success status and a non-null item; any other state skips it.
  if (state.status is ModuleState.UiStateSuccess) {
    (state.content?.data as RafQuery.Data?)
      ?.item
      ?.impressionEventWithPayload()
      ?.let { impressionEvent ->
      TripsImpressionTracker.trackImpressionEvent(impressionEvent, tracking)
    }
  }
  ReferAFriendBanner(
    modifier = Modifier.testTag("raf_banner_tag"),
    queryState = queryState,
    trackSection = TripsSection.TRIP_LIST,
    enabled = true,
    variant = CardVariant.PRIMARY,
    onClick = remember(state, tracking, navigator, refetchKey) {
      {
        (state.content?.data as RafQuery.Data?)
          ?.item
          ?.clickEventWithPayload()
          ?.let { clickEvent ->
          TripsImpressionTracker.trackEvent(tracking, clickEvent)
        }
        // The location string doubles as the navigation target, so a config without a String
        // bannerLocation navigates with "TL".
        navigator.navigate(Action.Navigate(refetchKey))
      }
    },
  )
}

@Composable
internal fun createQuery(
  contextInput: ContextInput = SharedUIUtils.currentContextInput(),
): RafQuery = remember(contextInput) { RafQuery(TripsSection.TRIP_LIST, contextInput = contextInput) }

@Composable
private fun createViewModel(
  viewModelKey: String,
  batching: QueryOptions,
): QueryViewModel<RafQuery.Data> {
  return SharedUIUtils.sharedUIBatchingStateViewModel(
    batching = batching,
    viewModelKey = viewModelKey,
  )
}

/**
 * Unlike RAFData, this builds a new query from the provider's current context input on every call
 * and fetches at once, without Compose.
 */
internal fun fetchRafData(
  batching: QueryOptions,
  metadata: RequestMetadata? = null,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  contextInputProvider: ContextInputProvider = SharedUIUtils.createContextInputProvider(),
  viewModel: QueryViewModel<RafQuery.Data> = SharedUIUtils.createQueryViewModelDefault(batching),
) {
  val query = RafQuery(TripsSection.TRIP_LIST, contextInput = contextInputProvider.contextInput())
  viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true, metadata)
}

/**
 * The click event is paired with the item's payload string, which is what trackEvent receives.
 */
private fun RafQuery.Item.clickEventWithPayload(): Pair<Event, String> {
  return Pair(ClickEvent(ClickEventData()), this.payload)
}

/**
 * Uses impressionPayload rather than payload, so impressions and clicks carry different strings.
 */
private fun RafQuery.Item.impressionEventWithPayload(): Pair<Event, String> {
  return Pair(ImpressionEvent(ImpressionEventData()), this.impressionPayload)
}

@Composable
internal fun rafQueryAsState(
  viewModelKey: String,
  batching: QueryOptions
) = rafListStateAsFlow(viewModelKey, batching)
