/*
 * Shows a section card whose content comes from a query built from the context input. The query
 * holder is recreated only when that input changes, and each new holder starts one fetch through a
 * shared view model keyed by a saved UUID. The card renders the collected response state, and an
 * error response also goes to errorContent, except on the composition that created the holder.
 */
package creditcard.awareness

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import app.recommendations.QueryHolder
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import interaction.ClickEvent
import scopes.Navigator
import scopes.navigator as currentNavigator
import sharedui.SectionCard
import java.util.UUID

/**
 * Random UUID string, used as the default stableUuid; rememberSaveable keeps it across recreation,
 * so the same shared controller is found again.
 */
fun newUuid(): String = UUID.randomUUID().toString()

@Composable
fun CreditCardAwarenessPlacement(
  baggageQuery: ContextInput = useContext(),
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  enable: Boolean = true,
  errorContent: @Composable (Throwable) -> Unit = {},
  titleOverride: String = "CreditCardAwarenessPlacement",
  stableUuid: String = rememberSaveable { newUuid() },
  modifier: Modifier,
  onClick: (ClickEvent) -> Unit,
) {
  val navigator: Navigator = currentNavigator()
  // Set when the query holder is created in this composition
  var isNewQuery = false
  // Keyed on baggageQuery, so the lambda, and with it the flag above, runs only on the first
  // composition or when the input changes.
  val queryHolder = remember(baggageQuery) {
    isNewQuery = true
    QueryHolder(baggageQuery)
  }
  val controller =
    sharedUIViewModel<QueryHolder.Data>(
      queryOptions,
      false,
      enable,
      stableUuid,
    )
  // Keyed on the holder, so a new input cancels any running fetch and starts another one, not
  // forced.
  LaunchedEffect(queryHolder) {
    controller.fetchQueryWithMetadata(
      query = queryHolder,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      isForced = false,
      viewMetaData = navigator,
    )
  }

  // A new query starts from a loading state; otherwise the current state is collected as is
  val stateCollector =
    if (isNewQuery) {
      collectStateWithInitial(controller.state, Response.LoadingResponse(null))
    } else {
      collectState(controller.state)
    }
  val currentState = stateCollector.value

  // The content lambda's modifier parameter shadows the outer one and is what renderContent
  // receives.
  SectionCard(modifier = modifier, true, title = titleOverride, state = stateCollector, content = { modifier, _ -> renderContent(stateCollector, modifier, onClick) })
  // Skipped on the composition that creates a holder, even if the state is already an error.
  if (!isNewQuery) {
    (currentState as? Response.ErrorResponse<*>)?.let { errorContent(it.throwable) }
  }
}
