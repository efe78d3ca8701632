/*
 * Builds a CustomerNotificationQuery from its inputs, fetches it through a shared batching view
 * model and shows the response state in a SectionCard. The query is remembered against its inputs,
 * and a LaunchedEffect keyed on that query starts a fetch whenever the query is rebuilt. A local
 * flag records whether this composition rebuilt the query. That flag picks the starting state for
 * collection and suppresses errorContent for that pass.
 */
package app.customer.notifications

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.OptionalContext
import app.content.PageLocation
import app.graphql.Response2
import app.providers.SharedUIUtils
import app.recommendations.CustomerNotificationQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun ShortJourneyFriendLandingPage(
    baggageQuery: ContextInput2? = SharedUIUtils.defaultContextInput(),
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness2,
    notificationLocation: NotificationLocation,
    optionalContext: OptionalContext,
    valueHolder: AttachRecInputMapper<String>? = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "ShortJourneyFriendLandingPage",
    requestId: String = rememberSaveable { generateRequestId() },
    modifier: Modifier,
    onButtonClick: () -> Unit,
    onCloseClick: () -> Unit,
    urlHandler: (tag: String) -> Unit,
) {
  val coroutineScope = CoroutineScopeProvider.navigator()

  // Set when the query is (re)created in this composition
  var isNewQuery = false
  // The query is rebuilt only when one of these six inputs changes. The block's write to
  // isNewQuery is the only way this composition learns that the query is new.
  val query = remember(baggageQuery, pageLocation, lineOfBusiness,
      notificationLocation, optionalContext, valueHolder,
  ) {
    isNewQuery = true
    CustomerNotificationQuery(
      baggageQuery = baggageQuery,
      pageLocation = pageLocation,
      lineOfBusiness = lineOfBusiness,
      notificationLocation = notificationLocation,
      optionalContext = optionalContext,
      attachRecInputMapper = valueHolder,
    )
  }

  val sharedUIBatchingStateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel(
    queryOptions = queryOptions, logging = false, batching = batching, requestId = requestId
  )

  // Keyed on query, so the fetch restarts only when the remembered query object changes, not on
  // every recomposition.
  LaunchedEffect(query) {
    sharedUIBatchingStateViewModel.fetchQueryWithMetadata(
      query = query,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      onlyFetchIf = false,
      coroutineScope = coroutineScope,
    )
  }

  // On the composition that created the query, collection starts from Loading(null), so the card
  // begins in a loading state. Otherwise the flow's current value is used.
  val response = if (isNewQuery) {
    sharedUIBatchingStateViewModel.state.collectAsStateWithLifecycle(Response2.Loading(null))
  } else {
    sharedUIBatchingStateViewModel.state.collectAsStateWithLifecycle()
  }
  val responseValue = response.value

  SectionCard(
    modifier = modifier,
    loadingIndicatorEnabled = true,
    sectionTitle = sectionTitle,
    state = response
  ) { modifier, _ ->
    ShortJourneyFriendLandingPage(
      modifier = modifier,
      state = response,
      onButtonClick = onButtonClick,
      onCloseClick = onCloseClick,
      urlHandler = urlHandler
    )
  }

  // Skipped on the pass that rebuilt the query. On other passes, an ErrorResponse hands its
  // throwable to errorContent, which renders nothing by default.
  if (!isNewQuery) {
    (responseValue as? Response2.ErrorResponse)?.let { errorContent(it.throwable) }
  }
}

/**
 * Supplies the default requestId. rememberSaveable keeps this random UUID string across
 * recreation, so the view model keeps receiving the same id.
 */
internal fun generateRequestId(): String = UUID.randomUUID().toString()
