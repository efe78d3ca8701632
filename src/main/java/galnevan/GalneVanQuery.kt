/*
 * Builds a SeatListItem from the context and booking-change input, starts a controller fetch
 * whenever that item changes, and collects the controller's state into a response. The response, a
 * refetch callback and the caller's handlers go to GalneVanContent inside a QueryContainer.
 * errorContent runs only for an error state on compositions where the item was not just recreated.
 */
package galnevan

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import inputs.BookingChangeInput
import inputs.ContextInput

import responses.Response

import actions.State
import actions.BookingChangeAction

import cachepolicy.QueryOptions

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import containers.QueryContainer

import fetching.rememberFetchContext

import queries.SeatListItem

import java.util.UUID

import hooks.currentContextInput
import hooks.useQueryController

import callbacks.FetchCallback

import handlers.ActionHandler

/**
 * The default queryKey is kept with rememberSaveable, so one random key persists across
 * recompositions and saved-state restores.
 */
@Composable
public fun GalneVanQuery(
  contextInput: ContextInput? = currentContextInput(),
  input: BookingChangeInput,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  options: QueryOptions = QueryOptions.BatchingDefault,
  refresh: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = {},
  queryName: String? = "GalneVanQuery",
  queryKey: String = rememberSaveable { newRequestId() },
  handler: ActionHandler,
  onAction: (State, BookingChangeInput) -> Unit,
  modifier: Modifier,
  showHeadsUp: Boolean,
  scrollState: ScrollState,
  onHeadsUpDismissAction: () -> Unit,
  onQuerySuccess: (BookingChangeAction?) -> Unit,
  enabled: Boolean,
): Unit {
  val ctx = rememberFetchContext()
  // Set when the query object is created anew; its state is then collected starting from loading.
  var isNewQuery = false
  // The block runs only on the first composition or when contextInput or input changes, so
  // isNewQuery is true exactly on those compositions.
  val galneVanItem = remember(contextInput, input) {
    isNewQuery = true
    SeatListItem(contextInput, input)
  }
  val controller = useQueryController(options, false, refresh, queryKey)
  // Keyed on the item, so each new item cancels the previous effect and fetches once, passing
  // false.
  LaunchedEffect(galneVanItem) {
    controller.fetch(galneVanItem, cacheStrategy, fetchStrategy, false, ctx)
  }
  // invoke(fetchStrategy) uses the strategy it is given, while invoke() uses the composable's own
  // fetchStrategy; both pass true.
  val refetch = remember(cacheStrategy, controller, galneVanItem, fetchStrategy) {
    object : FetchCallback {
      override fun invoke(fetchStrategy: FetchStrategy) {
        controller.fetch(galneVanItem, cacheStrategy, fetchStrategy, true, ctx)
      }

      override fun invoke() {
        controller.fetch(galneVanItem, cacheStrategy, fetchStrategy, true, ctx)
      }
    }
  }
  // For a new item, the first frame shows LoadingResponse(null) instead of the controller's
  // current state.
  val response = if (isNewQuery) {
    controller.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
  } else {
    controller.state.collectAsStateWithLifecycle()
  }
  // This is read once, so the error check below sees the same value that was passed to the
  // container.
  val stateValue = response.value
  QueryContainer(modifier, true, queryName, state = response) { contentModifier, _ ->
    GalneVanContent(
      response,
      handler,
      onAction,
      contentModifier,
      showHeadsUp,
      scrollState,
      refetch,
      onHeadsUpDismissAction,
      onQuerySuccess,
      enabled
    )
  }
  if (!isNewQuery && stateValue is Response.ErrorResponse) {
    errorContent(stateValue.throwable)
  }
}

/**
 * A random UUID string, so each call gives a distinct key.
 */
public fun newRequestId(): String {
  return UUID.randomUUID().toString()
}
