/*
 * Shows a section card whose content comes from a batching state controller. Each composition
 * builds or reuses a PageNavigator query from the inputs, and the controller fetches it whenever a
 * new query object appears. The controller's response state then drives the card and, in some
 * cases, the error renderer.
 */
package app.renvono

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import content.ContextInput
import graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectStateFlowWithLifecycle
import flowstate.collectWithLifecycle
import query.PageNavigator
import java.util.UUID
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun RenvoNoCard(
  contextInput: ContextInput? = SharedUIUtils.defaultContextInput(),
  enabled: Boolean,
  originalBookingId: String,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy : FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions : QueryOptions = QueryOptions.BatchingDefault,
  batching: Boolean = true,
  errorRenderer: @Composable (Throwable) -> Unit = { },
  title: String = "RenvoNoCard",
  queryId: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier,
) {

  val navigator = CoroutineScopeProvider.navigator()

  // Reset on every composition; only the remember block below sets it, on the first composition or
  // when enabled, contextInput or originalBookingId changes.
  var isNewQuery = false
  val queryInput = remember(enabled,contextInput,originalBookingId) {
    isNewQuery = true
    PageNavigator(
	  contextInput = contextInput,
	  enabled = enabled,
	originalBookingId = originalBookingId,
	)
  }

  val controller = SharedUIUtils.sharedUIBatchingStateViewModel<PageNavigator.Data>(
    key = queryOptions,
    inlineMode = false,
    batching = batching,
    queryId = queryId,
  )

  // Keyed on the remembered query, so changing only cacheStrategy or fetchStrategy does not start
  // a new fetch.
  LaunchedEffect(queryInput) {
    controller.fetchQueryWithMetadata(queryInput,cacheStrategy = cacheStrategy,fetchStrategy=fetchStrategy,false,navigator= navigator)
  }
  // A freshly created query starts from a loading state instead of the controller's last value
  val responseState = if (isNewQuery) {
    controller.state.collectWithLifecycle(Response.LoadingResponse(null))
  } else {
    controller.state.collectStateFlowWithLifecycle()
  }
  val response = responseState.value
  SectionCard(
    modifier,
    true,
    title,
    response = responseState
  ) { innerModifier, _ ->
    RenvoNoCardContent(responseState, innerModifier)
  }
  // Skipped on the composition that rebuilt the query, so the previous query's error is not passed
  // to errorRenderer.
  if (!isNewQuery && response is Response.ErrorResponse) {
    errorRenderer(response.throwable)
  }
}
