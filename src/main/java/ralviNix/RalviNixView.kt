/*
 * Loads a trip's itinerary content through a QueryViewModel and a shared batching query
 * controller, then renders the response in a titled SectionCard. A new view model is built
 * whenever the query, tripId, isEnabled or accordionItems change. Each new view model starts one
 * initial fetch that is not flagged as a refresh. The content gets a remembered FetchCallback that
 * repeats the fetch flagged as a refresh. The controller's state feeds both the card and the
 * content, and an error response reaches onError only in compositions that did not create the view
 * model.
 */
package ralviNix

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import callbacks.FetchCallback
import content.TripItineraryContentQuery
import lifecycle.collectFlowAsState
import lifecycle.collectStateFlowAsState
import optionals.ValueHolder
import options.QueryOptions
import providers.rememberTripItineraryContentQuery
import providers.sharedUIBatchingStateViewModel
import queries.QueryViewModel
import responses.QueryResponse.ErrorResponse
import responses.QueryResponse.LoadingResponse
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard

import java.util.UUID

/**
 * Used as the default contextLabel through rememberSaveable, so one random identifier stays fixed
 * across recompositions and saved-state restores.
 */
private fun randomUuid(): String = UUID.randomUUID().toString()

/**
 * Loads the itinerary of a trip and shows it inside a section card.
 */
@Composable
fun RalviNixView(
  query: TripItineraryContentQuery = rememberTripItineraryContentQuery(),
  tripId: String,
  isEnabled: ValueHolder<Boolean> = ValueHolder.Absent,
  accordionItems: ValueHolder<List<String>> = ValueHolder.Absent,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  isRefreshing: Boolean = true,
  onError: @Composable (Throwable) -> Unit = {},
  title: String = "RalviNixView",
  contextLabel: String = rememberSaveable { randomUuid() },
  modifier: Modifier,
  showSnackBar: Boolean,
  snackBarHostState: SnackbarHostState,
) {
  // The same scope provider is handed to every fetch call below.
  val coroutineScope = rememberCoroutineScopeProvider()

  // True when the query is (re)created in this composition
  var isNewQuery = false
  // The block runs only when a key changes. isNewQuery is a plain local that is reset to false on
  // every recomposition, so it is true only in the pass that built this view model.
  val viewModel: QueryViewModel = remember(query, tripId, isEnabled, accordionItems) {
    isNewQuery = true
    QueryViewModel(
      query = query,
      tripId = tripId,
      enabled = isEnabled,
      accordionKeys = accordionItems,
    )
  }

  // contextLabel becomes the query identifier, so call sites that keep the default each get their
  // own random one.
  val queryController = sharedUIBatchingStateViewModel(
    queryOptions = queryOptions,
    isDeferred = false,
    isRefreshing = isRefreshing,
    queryIdentifier = contextLabel,
  )

  // Keyed on the view model, the effect runs once per new instance and restarts when the instance
  // is replaced.
  LaunchedEffect(viewModel) {
    queryController.fetchQueryWithMetadata(
      query = viewModel,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      isRefreshing = false,
      coroutineScope = coroutineScope,
    )
  }

  // cacheStrategy and fetchStrategy are keys, so changing either yields a new callback object
  // instead of one that captured stale values.
  val fetchCallback = remember(cacheStrategy, queryController, viewModel, fetchStrategy) {
    object : FetchCallback {
      /**
       * This overload uses the strategy passed by the caller instead of the remembered one, while
       * keeping the remembered cacheStrategy.
       */
      override fun invoke(fetchStrategy: FetchStrategy) {
        queryController.fetchQueryWithMetadata(
          viewModel,
          cacheStrategy,
          fetchStrategy,
          isRefreshing = true,
          coroutineScope = coroutineScope,
        )
      }

      override fun invoke() {
        queryController.fetchQueryWithMetadata(
          query = viewModel,
          cacheStrategy = cacheStrategy,
          fetchStrategy = fetchStrategy,
          isRefreshing = true,
          coroutineScope = coroutineScope,
        )
      }
    }
  }

  // A freshly created query starts out as loading
  val state = if (isNewQuery) {
    queryController.state.collectFlowAsState(initialValue = LoadingResponse(null))
  } else {
    // In later passes, the state flow's current value is collected directly.
    queryController.state.collectStateFlowAsState()
  }

  // Read once so the error check below sees the same response this composition renders.
  val queryResponse = state.value
  SectionCard(
    modifier = modifier,
    includeTitle = true,
    title = title,
    queryResponse = state,
    content = { contentModifier, _ ->
      RalviNixContent(
        modifier = contentModifier,
        showSnackBar = showSnackBar,
        fetchCallback = fetchCallback,
        snackBarState = snackBarHostState,
        stateValue = state,
      )
    }
  )
  // Skipped in the pass that creates a view model, so an error left from the previous query is not
  // reported for the new one. While an error persists, onError is composed again on each
  // recomposition.
  if (!isNewQuery && queryResponse is ErrorResponse) {
    onError(queryResponse.throwable)
  }
}
