/*
 * Builds a query model from the context input, fetches it through a shared batching view model
 * whenever that model changes, and shows the collected response in a section card. The composition
 * that creates a model starts the collected state as loading, and errors are passed to onError
 * only on later compositions that keep the same model.
 */
package dallerio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.zenlatro.globalnav.DalleRioComponent as dalleRioContent
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response2 as Response
import app.content.ContextInput2
import app.providers.useContext as defaultContextInput
import app.providers.sharedUIViewModel as sharedUIBatchingStateViewModel
import bannerquery.DalleRioQuery as ContextInputQueryModel
import scopes.navigator as currentScopeProvider
import sharedui.SectionCard
import flowstate.collectState
import java.util.UUID

@Composable
public fun DalleRioComponent(
  contextInput: ContextInput2 = defaultContextInput(),
  strategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  shouldBatch: Boolean = true,
  onError: @Composable (Throwable) -> Unit = DalleRioSingletons.lambdaOne,
  sectionTitle: String = "DalleRioComponent",
  instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier
) {
  val scope = currentScopeProvider()
  // Set when the query model is (re)created during this composition
  var isNewQuery = false
  // The remember lambda runs only on first composition or when contextInput changes, so isNewQuery
  // is true only on that composition.
  val queryModel = remember(contextInput) {
    isNewQuery = true
    ContextInputQueryModel(contextInput)
  }
  val queryController = sharedUIBatchingStateViewModel<ContextInputQueryModel.Data>(
    queryOptions,
    false,
    shouldBatch,
    instanceId
  )
  // Keyed on queryModel, so a new fetch starts only when a new model is made, and the previous
  // effect's coroutine is cancelled.
  LaunchedEffect(queryModel) {
    queryController.fetchQueryWithMetadata(
      queryModel,
      strategy,
      fetchStrategy,
      false,
      scope
    )
  }
  // A new model gets a loading initial value with no data.
  val response = if (isNewQuery) {
    collectState(
      queryController.state,
      initialValue = Response.LoadingResponse(null)
    )
  } else {
    collectState(queryController.state)
  }
  val responseValue = response.value
  SectionCard(
    modifier = modifier,
    enabled = true,
    title = sectionTitle,
    state = response,
    content = { contentModifier, _ ->
      dalleRioContent(response, modifier = contentModifier)
    }
  )
  // Skipping the creating composition means the handler is not called on the pass that starts a
  // new query.
  if (!isNewQuery && responseValue is Response.ErrorResponse<*>) {
    onError(responseValue.throwable)
  }
}
