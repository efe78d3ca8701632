/*
 * Fetches carousel data for a request and renders it in a titled section card. The query is
 * remembered on the request and context, so changing either creates a new query, relaunches the
 * fetch and sets isNewQuery for that frame. On that frame the state starts as loading and error
 * content is held back, so results from the previous query are not shown.
 */
package app.trips.babyquip

import actions.ActionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BabyQuipCarouselRequest
import app.content.ContextInput
import app.graphql.Response2
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.BabyQuipCarouselQuery
import scopes.rememberCoroutineScope
import sharedui.SectionCard
import java.util.UUID

@Composable
fun BabyQuipCarousel(
  babyQuipCarouselRequest: BabyQuipCarouselRequest,
  contextInput: ContextInput = rememberContextInput(),
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
  batching: Boolean = true,
  errorContent: @Composable ((Throwable) -> kotlin.Unit) = BabyQuipCarouselSingletons.errorContent,
  title: String = "BabyQuipCarousel",
  requestKey: String = rememberSaveable { UUID.randomUUID().toString() },
  modifier: Modifier,
  onCardClick: ((ActionEvent) -> kotlin.Unit)?,
) {
  val scope = rememberCoroutineScope()
  // Set when the remembered query is (re)created in this composition
  var isNewQuery = false
  // Keyed on request and context, so the query, and with it the fetch, is rebuilt only when either
  // changes.
  val query = remember(babyQuipCarouselRequest, contextInput) {
    isNewQuery = true
    BabyQuipCarouselQuery(babyQuipCarouselRequest, contextInput)
  }
  // The default requestKey is a random UUID kept by rememberSaveable, so the controller key
  // survives saved-state restoration.
  val controller = sharedUIBatchingStateViewModel<BabyQuipCarouselQuery.Data>(queryOptions = queryOptions, activityScoped = false, batching = batching, requestKey = requestKey)
  LaunchedEffect(query) {
    controller.fetchQuery(query, cacheStrategy, fetchStrategy, false, scope)
  }
  // For a new query, a loading initial value keeps the previous query's state from showing in the
  // first frame.
  val responseState = if (isNewQuery) {
    controller.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
  } else {
    controller.state.collectAsStateWithLifecycle()
  }
  val response = responseState.value
  SectionCard<BabyQuipCarouselQuery.Data>(modifier = modifier, hasSectionHeader = true, headerTitle = title, data = responseState, content = { modifier, _ -> CarouselContent(modifier, responseState, onCardClick) })
  // Skipped on the frame a query is created, so an error from the prior query is not shown for the
  // new one.
  if (!isNewQuery && response is Response2.ErrorResponse) {
    errorContent(response.throwable)
  }
}
