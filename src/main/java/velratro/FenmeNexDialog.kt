/*
 * Renders a dialog section that fetches a FenmeNex prompt query and shows its content inside a
 * SectionCard. The query is rebuilt only when the context or prompt id changes. That rebuild flags
 * the composition as new, which seeds the state with a loading response. The fetch itself runs
 * through a shared view model keyed by the request id. Later compositions read the view model's
 * current state, and only those pass an error response to errorContent.
 */
package velratro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput
import content.NotificationPayload
import fenmenex.FenmeNexPromptQuery
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import flowstate.collectCurrentState
import flowstate.collectStateWithInitial
import java.util.UUID

@Composable
fun FenmeNexDialog(
  contextInput: ContextInput = useContext(),
  promptId: String,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
  proceedWithBatchIfProvided: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = { error -> },
  title: String? = "FenmeNexDialog",
  requestId: String? = rememberSaveable { UUID.randomUUID().toString() },
  onDismissRequest: () -> Unit,
  onSubmit: (() -> Unit)?,
  promptContext: Map<String, String>,
  payload: NotificationPayload?
) {
  val navigator = CoroutineScopeProvider.currentNavigator
  // Set when the query is (re)created; a new query starts from a loading state
  // and does not show the error content.
  var isNewQuery = false
  val query = remember(contextInput, promptId) {
    isNewQuery = true
    FenmeNexPromptQuery(
      context = contextInput,
      promptId = promptId,
    )
  }

  val viewModel = sharedUIViewModel<FenmeNexPromptQuery.Data>(
    options = queryOptions ?: QueryOptions.BatchingDefault,
    allowPartialSuccess = false,
    enableAutoPersistedQueries = proceedWithBatchIfProvided,
    key = requestId.orEmpty(),
  )

  // Keyed on the query instance, so the fetch reruns only when remember produces a new query; null
  // strategies fall back to NONE and NETWORK_ONLY.
  LaunchedEffect(query) {

    viewModel.fetchQueryWithMetadata(
      query,
      cacheStrategy ?: CacheStrategy.NONE,
      fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
      false,
      navigator
    )
  }

  val state = if (isNewQuery) {
    collectStateWithInitial(
      viewModel.state,
      Response.LoadingResponse(null)
    )
  } else {
    viewModel.state.collectCurrentState()
  }

  val currentState = state.value

  SectionCard.Render(
    enabled = true,
    title = title,
    state = state
  ) { _, _ ->
    FenmeNexDialogContent(
      state,
      onDismissRequest,
      onSubmit,
      promptContext,
      payload
    )
  }


  // The error comes from the state snapshot read before rendering; the default errorContent draws
  // nothing.
  if (!isNewQuery && currentState is Response.ErrorResponse) {
    errorContent.invoke(currentState.throwable)
  }
}
