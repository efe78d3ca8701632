/*
 * Fetches the one-key banner content and shows it inside a section card. The request object is
 * remembered per context, price token and products input. A LaunchedEffect sends it through the
 * shared batching query controller whenever it changes, and the controller's state is collected
 * and handed to the state-based banner overload. A separate error slot is drawn only for errors on
 * a query that was not just created.
 */
package udp.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.recommendations.ConversationDetailContent
import app.graphql.Response2
import app.content.ContextInput2
import app.content.MultiItemProductsInput
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.SharedUIUtils
import flowstate.collectState
import flowstate.collectStateWithDefault
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun PackageDetailsOneKeyBanner(
  contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
  multiItemPriceToken: String,
  multiItemProductsInput: MultiItemProductsInput,
  cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault,
  batchEnabled: Boolean = true,
  errorContent: @Composable ((Throwable) -> Unit) = ErrorBannerSingletons.errorContentFirst,
  sectionTitle: String = "PackageDetailsOneKeyBanner",
  queryId: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier,
  teldaLiaBannerInteractions: (OneKeyBannerEvent) -> Unit,
) {
  val navigator = CoroutineScopeProvider.navigator()

  // Set when the query is (re)created, so its state starts from loading and no stale error is shown
  var isNewQuery = false
  val conversationDetailContent = remember(contextInput, multiItemPriceToken, multiItemProductsInput) {
    // Runs only on first composition or when a key changes, so every other recomposition leaves
    // isNewQuery false.
    isNewQuery = true
    ConversationDetailContent(
      context = contextInput,
      multiItemPriceToken = multiItemPriceToken,
      multiItemProductsInput = multiItemProductsInput,
    )
  }

  // Registration does not execute the query; the fetch is left to the LaunchedEffect below.
  val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
    queryOptions,
    executeOnRegistration = false,
    queryId = queryId,
    batchedQuery = batchEnabled
  )

  LaunchedEffect(conversationDetailContent) {
    queryController.fetchQueryWithMetadata(conversationDetailContent, cacheStrategy, fetchStrategy, false, navigator = navigator)
  }

  // A new query starts from LoadingResponse(null) rather than whatever the controller last held.
  val stateCollector = if (isNewQuery) {
    queryController.state.collectStateWithDefault(Response2.LoadingResponse(null))
  } else {
    queryController.state.collectState()
  }
  val state = stateCollector.value
  SectionCard(
    modifier = modifier,
    hasPadding = true,
    title = sectionTitle,
    state = stateCollector,
    renderBannerContent = { modifier, _ -> PackageDetailsOneKeyBanner(stateCollector, modifier, teldaLiaBannerInteractions) }
  )

  // The default errorContent, errorContentFirst, draws nothing, so this slot stays empty unless a
  // caller passes its own.
  if (!isNewQuery && state is Response2.ErrorResponse) {
    errorContent(state.throwable)
  }
}
