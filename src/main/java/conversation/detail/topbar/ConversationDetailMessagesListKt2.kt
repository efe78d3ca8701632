package conversation.detail.topbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import app.content.ContextInput2
import query.ConversationQuery
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import flowstate.collectCurrentState
import flowstate.collectState
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import app.providers.useContext
import app.providers.sharedUIViewModel
import java.util.UUID

@Composable
fun ConversationDetailMessagesList(
  contextInput: ContextInput2 = useContext(),
  /**
   * Identifier of the conversation whose messages are queried.
   */
  conversationId: String,
  /**
   * Strategy to determine how the query returns cached data.
   *
   * Defaults to [CacheStrategy.NONE]
   */
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  /**
   * Fetch strategy of the operation.
   *
   * Defaults to [FetchStrategy.NETWORK_ONLY]
   */
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  /**
   * Options passed to the query view model.
   *
   * Defaults to [QueryOptions.BatchingDefault]
   */
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  /**
   * Refresh flag passed to the query view model.
   */
  refresh: Boolean = true,
  /**
   * Error renderer that is invoked when the query result is an error.
   */
  errorRenderer: @Composable (Throwable) -> Unit = {},
  /**
   * Title passed to the section card.
   */
  titleOverride: String = "ConversationDetailMessagesList",
  /**
   * Sets the id of the card. This is auto-generated but can be changed
   * by overriding this value.
   */
  sectionTitle: String = rememberSaveable { generateUuid() },
  modifier: Modifier,
  inboxAppContext: InboxAppContext,
  snackbarHostState: SnackbarHostState,
  onAction: (FenroNixEvent) -> Unit
) {
  val scopeProvider = CoroutineScopeProvider.currentNavigator

  // Set when the query is created in this composition.
  var isNewQuery = false
  // Runs only on first composition or when contextInput or conversationId changes; every other
  // recomposition leaves isNewQuery false.
  val dataStore = remember(contextInput, conversationId) {
    isNewQuery = true
    ConversationQuery(
        contextInput = contextInput,
        conversationId = conversationId)
  }
  val vm = sharedUIViewModel<ConversationQuery.Data>(queryOptions, false, refresh, sectionTitle)
  // Keyed on dataStore, so the non-forced initial fetch runs once per query and restarts whenever
  // the query is recreated.
  LaunchedEffect(dataStore) {
    vm.fetchQueryWithMetadata(
        query = dataStore,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        isForced = false,
        viewMetaData = scopeProvider)
  }

  // Rebuilt when the view model, dataStore or strategies change, so refetches target the current
  // query.
  val fetchCallback = remember(vm, dataStore, cacheStrategy, fetchStrategy) {
    object : FetchCallback {
      /**
       * Uses the strategy passed in, which shadows the composable's fetchStrategy; both overloads
       * force the fetch.
       */
      override fun invoke(fetchStrategy: FetchStrategy) {
        vm.fetchQueryWithMetadata(
            query = dataStore,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = true,
            viewMetaData = scopeProvider)
      }

      override fun invoke() {
        vm.fetchQueryWithMetadata(
            query = dataStore,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = true,
            viewMetaData = scopeProvider)
      }
    }
  }

  // A new query starts from a loading result rather than from the view model's current state.
  val flowNullable =
      if (isNewQuery) {
        vm.state.collectState(Response2.LoadingResponse(null))
      } else {
        vm.state.collectCurrentState()
      }

  val cardState = flowNullable.value

  SectionCard(modifier, true, titleOverride, state = flowNullable) {
        innerModifier, _ ->
        ConversationDetailMessagesList(innerModifier, flowNullable, conversationId, inboxAppContext, fetchCallback, snackbarHostState, onAction)
    }

  // Error handling
  if (!isNewQuery && cardState is Response2.ErrorResponse) {
    // Skipped on the composition that creates the query, so an error is rendered only on later
    // recompositions.
    errorRenderer(cardState.throwable)
  }

}

/**
 * Random on each call; sectionTitle wraps it in rememberSaveable so the card id survives
 * recreation.
 */
fun generateUuid() = UUID.randomUUID().toString()
