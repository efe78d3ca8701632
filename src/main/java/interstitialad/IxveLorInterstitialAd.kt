package interstitialad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.IxveLorContextInput
import app.graphql.Response
import app.providers.FlightsQueries
import app.ixvelor.query.IxveLorQuery
import app.viewmodel.SharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import actions.AdAction
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Renders content from the sponsored content ad campaign
 * @param contextInput The variables used on the backend to tailor the requested
 *  flavor of content
 * @param queryOptions If present, will take the individual query input for batching
 * @param batching If true, will batch the query
 * @param errorContent Failed request from the server will result in rendering of the failed response.
 * If the consumers wishes to override the default behaviour, provide a @Composable method here.
 */
@Composable
fun IxveLorInterstitialAd(
  contextInput: ContextInput? = FlightsQueries.defaultContextInput(),
  ixveLorContext: IxveLorContextInput,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  queryOptions: QueryOptions? = QueryOptions.DEFAULT,
  batching: Boolean = true,
  errorContent: @Composable (throwable: Throwable) -> Unit = {},
  cardId: String? = "IxveLorInterstitialAd",
  sessionKey: String = rememberSaveable { newUuid() },
  interstitialAdVariants : InterstitialAdVariants,
  onAction: (AdAction) -> Unit,
  content: (@Composable () -> Unit)?,
) {
  val coroutineScope = CoroutineScopeProvider.navigator()
  // Set when the query is created anew in this composition
  var isNewQuery = false
  // The block runs only on first composition or when either key changes, so isNewQuery stays false
  // on ordinary recompositions.
  val query = remember(contextInput, ixveLorContext) {
    isNewQuery = true
    IxveLorQuery(
      contextInput,
      ixveLorContext
    )
  }

  val viewModel: SharedUIBatchingStateViewModel<IxveLorQuery.Data> = FlightsQueries.sharedUIBatchingStateViewModel(
    queryOptions = queryOptions,
    false,
    batching = batching,
    sessionKey = sessionKey,
  )
  // Fetches once per query instance; a key change creates a new query and restarts this effect.
  LaunchedEffect(query) {
    viewModel.fetchQueryWithMetadata(
      query = query,
      cache = cacheStrategy,
      fetch = fetchStrategy,
      false,
      coroutineScope = coroutineScope,
    )
  }
  // For a new query the first value is a loading response, so the view model's earlier value is
  // not shown.
  val state = if (isNewQuery) {
    viewModel.state.collectAsStateWithLifecycle(initialValue = Response.LoadingResponse(null))
  } else {
    viewModel.state.collectAsStateWithLifecycle()
  }
  val response = state.value

  // cardContent ignores its arguments and renders from the response read above.
  SectionCard(
    showLoading = true,
    cardId = cardId,
    state = state,
    cardContent = { _, _ ->
      IxveLorInterstitialAdContent(response, interstitialAdVariants, onAction, content)
    }
  )
  // errorContent is skipped on the composition that creates the query, even if the response is
  // already an error.
  if (!isNewQuery && response is Response.ErrorResponse) {
    errorContent(response.throwable)
  }
}

/**
 * Random default for sessionKey; rememberSaveable keeps it across activity recreation.
 */
fun newUuid(): String  = UUID.randomUUID().toString()
