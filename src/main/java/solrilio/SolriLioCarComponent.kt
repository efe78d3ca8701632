/*
 * Shows a SectionCard whose body is LoadSource.Content, fed by a batched query. A remembered
 * ActionHandler2 keys a LaunchedEffect that runs the query through a shared controller. The
 * controller's state feeds the card, and errorContent runs for error responses only on
 * compositions that kept the existing handler.
 */
package solrilio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import app.content.ContextInput2
import app.content.ProductShoppingCriteriaInput
import app.content.IxveLorContextInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import app.ixvelor.query.ActionHandler2

import cachepolicy.QueryOptions

import collectors.StateCollector

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import java.util.UUID

import lodging.listing.PostAncillaryScreen

import optionals.AttachRecInputMapper

import scopes.CoroutineScopeProvider

import sharedui.SectionCard

/**
 * batchingKey defaults to a UUID held by rememberSaveable, so it survives recomposition and
 * saved-state restore unless the caller supplies one.
 */
@Composable
fun SolriLioCarComponent(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    ixveLorContext: IxveLorContextInput,
    criteria: AttachRecInputMapper<ProductShoppingCriteriaInput> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.Default,
    isBatched: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ComposableSingletons.errorLambda,
    title: String = "SolriLioCarComponent",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    lodgingPropertyViewModel: PostAncillaryScreen,
    updateLazyLoadState: (Boolean) -> Unit,
    position: Int
) {
  val coroutineScope = CoroutineScopeProvider.current()
  // Set when the action handler is (re)created during this composition
  var actionHandlerCreated = false
  // A change to contextInput, ixveLorContext or criteria builds a new handler, which
  // relaunches the query effect below.
  val actionHandler: ActionHandler2 = remember(contextInput, ixveLorContext, criteria) {
    // Runs only when remember computes a new value: on the first composition and after a key
    // change.
    actionHandlerCreated = true
    ActionHandler2(contextInput, ixveLorContext, criteria)
  }
  val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
      localQueryOptions = moduleLevel, isSponsored = false, isBatched = isBatched,
      batchingKey = batchingKey)
  LaunchedEffect(actionHandler) {
    // Keyed on actionHandler, so the query re-runs only when a new handler is built.
    queryController.executeQuery(actionHandler, cacheStrategy, fetchStrategy, false, coroutineScope)
  }
  val stateHolder = if (actionHandlerCreated) {
    // A new handler starts collection from LoadingResponse(null) as the initial value.
    StateCollector.collectWithInitial(queryController.state, Response2.LoadingResponse(null))
  } else {
    StateCollector.collect(queryController.state)
  }
  val state = stateHolder.value
  // The card receives the holder itself, while the body uses the value read above.
  SectionCard(isDropECoin = true, heading = title, response = stateHolder) { _, _ ->
    LoadSource.Content(state, lodgingPropertyViewModel, updateLazyLoadState, position)
  }
  // Skipped in any composition that built the handler, even if state is an error.
  if (!actionHandlerCreated && state is Response2.ErrorResponse) {
    errorContent(state.throwable)
  }
}
