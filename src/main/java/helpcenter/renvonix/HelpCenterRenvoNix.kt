/*
 * Builds a trip query from the context input, starts its fetch through a shared query holder, and
 * shows the collected response inside a section card. A local flag, set only inside the remember
 * block, marks compositions where the query was just recreated. On those compositions the state is
 * collected with a loading start value and the error slot is skipped.
 */
package helpcenter.renvonix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import graphql.Response
import notificationmodel.ContextInput
import providers.FlightsQueries
import scopes.Navigator
import scopes.coroutineScopeProvider
import seats.SeatListItem
import sharedui.SectionCard
import trips.TripViewModel
import java.util.UUID

@Composable
public fun HelpCenterRenvoNix(
  contextInput: ContextInput = FlightsQueries.contextInputDefault,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  options: QueryOptions = QueryOptions.BatchingDefault,
  isEnabled: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = {},
  sectionTitle: String = "HelpCenterRenvoNix",
  sessionId: String = rememberSaveable { generateUuid() },
  onNavigate: (String) -> Unit,
  seatItem: SeatListItem?,
  showDebug: Boolean,
) {
  val coroutineScope: Navigator = coroutineScopeProvider()

  // Set when a new query is created, so that its state starts out as loading
  var queryCreated = false
  // Keyed on contextInput, this block runs on first composition and on every contextInput change.
  // queryCreated is reset to false on each recomposition, so it is true only for that composition.
  val tripViewModel =
    remember(contextInput) {
      queryCreated = true
      TripViewModel(contextInput = contextInput)
    }

  val viewModel =
    FlightsQueries.sharedUI<TripViewModel.Data>(
      options = options,
      useLegacyState = false,
      isEnabled = isEnabled,
      sessionId = sessionId,
    )

  // Keyed on the remembered instance, so the fetch restarts only when contextInput yields a new
  // view model, not on every recomposition.
  LaunchedEffect(tripViewModel) {
    viewModel.fetchQueryWithMetadata(
      tripViewModel,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      false,
      navigator = coroutineScope,
    )
  }

  val stateFlow =
    if (queryCreated) {
      // Loading(null) is the start value, so the card does not show a previous query's response.
      viewModel.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
      viewModel.state.collectAsStateWithLifecycle()
    }
  val latest = stateFlow.value

  SectionCard(
    enabled = true,
    title = sectionTitle,
    stateFlow = stateFlow,
    content = { _, _ ->
      RenvoNixContent(
        stateFlow,
        onNavigate,
        seatItem,
        showDebug,
      )
    },
  )

  // The error slot runs only when the query was not just recreated and the collected state is an
  // ErrorResponse.
  if (!queryCreated && latest is Response.ErrorResponse) {
    errorContent(latest.throwable)
  }
}

/**
 * Default source for sessionId; rememberSaveable keeps one value across recreation.
 */
public fun generateUuid(): String = UUID.randomUUID().toString()
