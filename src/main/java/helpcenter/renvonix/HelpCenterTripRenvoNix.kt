package helpcenter.renvonix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import trips.TripViewModel
import viewmodels.SharedUIBatchingStateViewModel
import java.util.UUID

/**
 * A Jetpack Compose Trip VA Component composable
 * that is powered by [TripViewModel]
 *
 * @param [contextInput] The [ContextInput] that will be attached to the [TripViewModel] instance. NOTE that if this parameter changes,
 * a new [TripViewModel] is created and the query is fetched again.
 * @param [cacheStrategy] strategy to use for reading from cache
 * @param [fetchStrategy] strategy to use for network fetches
 * @param [queryOptions] options to use for the query
 * @param [batching] turn on batching on this query
 * @param [onError] content to render on error state
 * @param [sectionTitle] title for the SectionCard
 * @param [sessionId] attach a session id to the query so that only varaibles that match the session id will be merged
 * @param [onNavigate] called on navigation
 * @param [tag] passed to the content
 * @param [isVAEnabled] provides whether the virtual agent is enabled
 */
@Composable
fun HelpCenterTripRenvoNix(
  contextInput: ContextInput = SharedUIUtils.rememberContextInput(),
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  batching: Boolean = true,
  onError: @Composable (Throwable) -> Unit = {},
  sectionTitle: String = "HelpCenterTripRenvoNix",
  sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
  onNavigate: (String) -> Unit,
  tag: String?,
  isVAEnabled: () -> MutableState<Boolean>
) {
  val scope = CoroutineScopeProvider.rememberScope()
  // true only in the composition that created the view model
  var isFirstRender = false

  // The block runs only when contextInput changes or on first composition, so isFirstRender is
  // true just in that composition.
  val viewModel: TripViewModel = remember(contextInput) {
    isFirstRender = true
    TripViewModel(contextInput = contextInput)
  }

  val queryControllerVM: SharedUIBatchingStateViewModel<TripViewModel.Data> = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        forceNetwork = false,
        enableBatching = batching,
        sessionId = sessionId
    )

  // fetch the query whenever a new view model is created
  LaunchedEffect(viewModel) {
    queryControllerVM.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, false, scope)
  }

  // start from a loading state when the view model was just created
  val state = if (isFirstRender) {
    // The explicit loading start value means the first frame never shows whatever the controller's
    // state already holds, such as a result from an earlier view model.
    queryControllerVM.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
  } else {
      queryControllerVM.state.collectAsStateWithLifecycle()
  }

  // Read once into a local so the error check below can smart-cast it and use throwable.
  val value = state.value  // smart cast

  SectionCard(
    enabled = true,
    title = sectionTitle,
    state = state,
  ) { _, _ ->
      RenvoNixContent(
          state = state,
          onNavigate = onNavigate,
          tag = tag,
          isVAEnabled = isVAEnabled,
      )
  }

  // Skipped on the first render, where state starts as loading. Afterwards onError is called on
  // every recomposition while the state stays an error, so it runs more than once for the same
  // failure.
  if (!isFirstRender && value is Response.ErrorResponse) {
    onError(value.throwable)
  }
}
