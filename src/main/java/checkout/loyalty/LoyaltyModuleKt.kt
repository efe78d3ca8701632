/*
 * Composable that builds a loyalty query from the checkout inputs, fetches it through a shared
 * query view model, and shows the response inside a section card. Changing any query input builds
 * a new query, which starts a new initial fetch. A remembered callback lets the inner content
 * force a refetch. Errors go to onError only on compositions that keep the current query.
 */
package checkout.loyalty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.LineOfBusiness
import app.content.ContextInput2
import app.providers.sharedUIViewModel
import app.providers.useContext
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import flowstate.collectState
import flowstate.collectStateWithInitial
import optionals.ValueHolder
import queries.LoyaltyQuery
import calnovan.viewmodel.QueryController
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import scopes.Navigator
import sharedui.SectionCard
import java.util.UUID

/**
 * Supplies the default session key, which rememberSaveable keeps when the screen is recreated.
 */
private fun randomUuid(): String = UUID.randomUUID().toString()

@Composable
fun LoyaltyModule(
  baggageQuery: BaggageQuery = useContext(),
  checkoutSessionId: String,
  lineOfBusiness: ValueHolder<LineOfBusiness> = ValueHolder.absent(),
  contextInput: ValueHolder<ContextInput2> = ValueHolder.absent(),
  loggedIn: ValueHolder<Boolean> = ValueHolder.absent(),
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  refresh: Boolean = true,
  onError: @Composable (Throwable) -> Unit = {},
  screenName: String? = "LoyaltyModule",
  sessionKey: String = rememberSaveable { randomUuid() },
  modifier: Modifier,
  onRedirectLinkAction: (String) -> Unit,
) {
  val navigator: Navigator = CoroutineScopeProvider.currentNavigator

  // Set when the query is (re)created, so its state is collected starting from loading.
  var isNewQuery = false
  // Keyed on every query input, so the block runs only when one of them changes, and only then is
  // isNewQuery set to true.
  val query = remember(checkoutSessionId, baggageQuery, lineOfBusiness, contextInput, loggedIn) {
    isNewQuery = true
    LoyaltyQuery(baggageQuery, checkoutSessionId, lineOfBusiness, contextInput, loggedIn)
  }

  // The session key is passed as the view model key, and refresh is passed as the
  // persisted-queries flag rather than triggering a refetch.
  val queryViewModel: QueryController<LoyaltyQuery.Data> = sharedUIViewModel(
    options = queryOptions,
    allowPartialSuccess = false,
    enableAutoPersistedQueries = refresh,
    key = sessionKey
  )

  // Runs once for each query instance with an unforced fetch; null strategies fall back to NONE
  // and NETWORK_ONLY, the same values as the parameter defaults.
  LaunchedEffect(query) {
    queryViewModel.fetchQueryWithMetadata(
      query,
      cacheStrategy ?: CacheStrategy.NONE,
      fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
      false,
      navigator
    )
  }

  // Both overloads force a refetch of the current query; the one taking a strategy uses it instead
  // of fetchStrategy, while the no-argument one reuses the module's own.
  val fetchCallbackDelegate = remember(cacheStrategy, queryViewModel, query, fetchStrategy) {
    object : FetchCallback {
      override fun invoke(fetchStrategy: FetchStrategy) {
        queryViewModel.fetchQueryWithMetadata(
          query = query,
          cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
          fetchStrategy = fetchStrategy,
          isForced = true,
          viewMetaData = navigator
        )
      }

      override fun invoke(){
        queryViewModel.fetchQueryWithMetadata(
          query = query,
          cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
          fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
          isForced = true,
          viewMetaData = navigator
        )
      }
    }
  }

  val state = if (isNewQuery) {
    collectStateWithInitial(queryViewModel.state, Response2.LoadingResponse(null))
  } else {
    collectState(queryViewModel.state)
  }
  val response = state.value

  SectionCard(
    modifier,
    true,
    screenName,
    state = state,
  ) { contentModifier, _ ->
    LoyaltyModule(
      contentModifier,
      baggageQuery,
      response,
      onRedirectLinkAction,
      checkoutSessionId,
      lineOfBusiness,
      fetchCallbackDelegate,
    )
  }

  // onError is composable, so it runs during composition on every recomposition where this check
  // holds.
  if (!isNewQuery && response is Response2.ErrorResponse) {
    onError(response.throwable)
  }
}
