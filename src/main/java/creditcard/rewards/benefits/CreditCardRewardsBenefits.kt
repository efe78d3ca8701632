/*
 * Renders a rewards-and-benefits section from a PillarPageQuery built from the context input. The
 * query object is remembered per input, a LaunchedEffect fetches it once per instance through a
 * shared batching view model, and that view model's state drives the SectionCard and the layout
 * inside it. The layout gets a FetchCallback to refetch the same query, and an ErrorResponse is
 * handed to errorFallback.
 */
package creditcard.rewards.benefits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.navigator as currentQueryEnvironment
import callbacks.FetchCallback
import app.content.ContextInput2
import interaction.ClickEvent as LinkAction
import app.providers.useContext as localContextInput
import app.providers.sharedUIViewModel as sharedUIBatchingStateViewModel
import queries.PillarPageQuery
import app.graphql.Response2
import sharedui.SectionCard
import java.util.UUID

@Composable
fun CreditCardRewardsBenefits(
  recommendationsQuery: ContextInput2 = localContextInput(),
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  batchOptions: QueryOptions = QueryOptions.BatchingDefault,
  loadImmediate: Boolean = true,
  errorFallback: @Composable (Throwable) -> Unit = {},
  analyticsTitle: String = "CreditCardRewardsBenefits",
  queryCacheKey: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier,
  onLinkClick: (LinkAction) -> Unit,
) {
  val queryEnvironment = currentQueryEnvironment()
  // Set when this composition creates the query instance.
  var isNewQuery = false
  // Keyed on recommendationsQuery, so a new query is built only when the input changes, and only
  // that composition sees isNewQuery as true.
  val query = remember(recommendationsQuery) {
    isNewQuery = true
    PillarPageQuery(recommendationsQuery)
  }

  // queryCacheKey comes from rememberSaveable by default, so the same random key is reused after
  // configuration changes.
  val queryController = sharedUIBatchingStateViewModel<PillarPageQuery.Data>(
    batchOptions,
    false,
    loadImmediate,
    queryCacheKey,
  )

  // Restarts whenever remember yields a new query instance, so each distinct input triggers one
  // initial fetch, which passes false where the callback passes true.
  LaunchedEffect(key1 = query) {
    queryController.fetchQueryWithMetadata(
      query,
      cacheStrategy,
      fetchStrategy,
      false,
      queryEnvironment,
    )
  }

  // queryEnvironment is not a key, so the callback keeps the environment captured when it was
  // built.
  val fetchCallback = remember(queryController, query, cacheStrategy, fetchStrategy) {
    object : FetchCallback {
      /**
       * This parameter shadows the outer fetchStrategy, so the caller's strategy is used for this
       * refetch.
       */
      override fun invoke(fetchStrategy: FetchStrategy) {
        queryController.fetchQueryWithMetadata(
          query,
          cacheStrategy,
          fetchStrategy,
          true,
          queryEnvironment,
        )
      }

      /**
       * Uses the composable's own fetchStrategy.
       */
      override fun invoke() {
        queryController.fetchQueryWithMetadata(
          query,
          cacheStrategy,
          fetchStrategy,
          true,
          queryEnvironment,
        )
      }
    }
  }

  // A freshly created query starts from a loading state.
  val state = if (isNewQuery) {
    queryController.state.collectAsStateWithLifecycle(Response2.Loading(null))
  } else {
    // Without an initial value, the current value of the controller's state is used.
    queryController.state.collectAsStateWithLifecycle()
  }
  val response = state.value

  // The card and benefitsLayout read the same state object, and the content lambda ignores its
  // second argument.
  SectionCard(
    modifier = modifier,
    enabled = true,
    title = analyticsTitle,
    state = state,
    content = { contentModifier, _ ->
      benefitsLayout(
        state,
        contentModifier,
        fetchCallback,
        onLinkClick,
      )
    },
  )

  // The error fallback is skipped in the composition that created the query.
  if (!isNewQuery && response is Response2.ErrorResponse<*>) {
    errorFallback(response.throwable)
  }
}
