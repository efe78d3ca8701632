/*
 * Runs the price-change query and shows its result inside a titled section card. A view model is
 * remembered per context input and placard primer, and a launched effect keyed on it fetches
 * through the shared batching controller. That controller's state is collected once and passed
 * both to the section card and to renderBelneNo. The caller's error content is shown only for
 * error results on passes that did not rebuild the view model.
 */
package belneNo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import inputs.ContextInput
import app.content.PlacardPrimer
import graphql.QueryResult
import app.providers.SharedUIUtils
import app.recommendations.PriceChangeQueryViewModel
import cachepolicy.QueryOptions
import flowstate.collectAsState
import flowstate.collectStateFlowAsState
import scopes.CoroutineScopeProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun renderQueryBelneNo(contextInput: ContextInput = SharedUIUtils.defaultContextInput
    (), placardPrimer: PlacardPrimer, cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions =
    QueryOptions.BatchingDefault.DEFAULT, isQueryBatching: Boolean = true, errorContent:
    @Composable
    (Throwable) -> Unit = BelneNoSingletons.contentLambdaA, sectionTitle: String = "BelneNo", queryKey: String = rememberSaveable {
    // The default key is a random UUID held by rememberSaveable, so it stays the same across
    // recomposition and saved-state restoration.
    randomId() }, modifier: Modifier) {
  val navigator = CoroutineScopeProvider.navigator()
  // Set when the query is (re)created, so its state starts from loading
  var isNewQuery = false
  val viewModel = remember(contextInput, placardPrimer) {
    isNewQuery = true
    PriceChangeQueryViewModel(contextInput, placardPrimer)
  }
  val queryController = SharedUIUtils.sharedUIBatchingStateViewModel<PriceChangeQueryViewModel.Result>(queryOptions,
      false, isQueryBatching, queryKey)
  // Keyed on viewModel, so a new fetch starts only when contextInput or placardPrimer change and
  // the view model is rebuilt.
  LaunchedEffect(viewModel) {
    queryController.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, false, navigator)
  }
  // A rebuilt query collects with a loading initial value; otherwise collectStateFlowAsState is
  // used with no initial value given.
  val queryState = if (isNewQuery) {
    queryController.state.collectAsState(QueryResult.LoadingResponse<PriceChangeQueryViewModel.Result>(null))
  } else {
    queryController.state.collectStateFlowAsState()
  }
  val result = queryState.value
  SectionCard.render(modifier = modifier, autoFocus = true, title = sectionTitle, messageDetailsResponse =
      queryState) { m, _ ->
        renderBelneNo(modifier = m, result = result)
      }
  if (!isNewQuery && result is QueryResult.ErrorResponse) {
    errorContent(result.throwable)
  }
}

private fun randomId(): String = UUID.randomUUID().toString()
