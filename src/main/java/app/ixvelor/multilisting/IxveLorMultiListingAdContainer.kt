/*
 * Shows an ad listing section driven by an IxveLorQuery. The query is rebuilt whenever any of its
 * inputs change. A batching controller, looked up by queryKey, fetches the query once when it is
 * created and again whenever the refresh callback is called. The controller's state is collected
 * into a Response and drawn inside a SectionCard. The local isNew flag is set only on a
 * composition that rebuilt the query, and it decides both the starting state of collection and
 * whether errorFallback runs.
 */
package app.ixvelor.multilisting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.FlightSearchDetails
import app.content.LineOfBusiness
import app.content.SearchCriteria
import app.content.IxveLorContextInput
import app.graphql.Response
import app.providers.SharedUIUtils
import app.ixvelor.query.IxveLorQuery
import discovery.DiscoveryInteraction
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import interactions.ListingsHeaderArgs
import interactions.QueryConfig
import collectors.collectAsState
import collectors.collectAsStateWithInitial
import optionals.AttachRecInputMapper
import scopes.rememberCoroutineScope
import sharedui.SectionCard
import callbacks.FetchCallback
import java.util.UUID

@Suppress("FunctionName")
@Composable
public fun IxveLorMultiListingAdContainer(
  contextInput: ContextInput? = SharedUIUtils.defaultContextInput(),
  ixveLorContext: IxveLorContextInput,
  searchCriteria: SearchCriteria,
  stringHolder1: AttachRecInputMapper<String>? =
      AttachRecInputMapper.Undefined,
  stringHolder2: AttachRecInputMapper<String>? =
      AttachRecInputMapper.Undefined,
  stringHolder3: AttachRecInputMapper<String>? =
      AttachRecInputMapper.Undefined,
  searchDetailsHolder: AttachRecInputMapper<FlightSearchDetails>? =
      AttachRecInputMapper.Undefined,
  lob: LineOfBusiness,
  cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
  fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
  moduleLevel: QueryOptions? = QueryOptions.BatchingDefault,
  isBatchingEnabled: Boolean = true,
  errorFallback: @Composable (Throwable) -> Unit = ComposableSingletonsAdContainer.errorFallback,
  title: String? = "IxveLorMultiListingAdContainer",
  queryKey: String? = rememberSaveable { randomId() } ,
  showAds: Boolean,
  discoveryInteraction: ((DiscoveryInteraction) -> Unit),
  ixveLorAction: ((ListingsHeaderArgs) -> Unit),
  ixveLorInteraction: ((QueryConfig) -> Unit),
  modifier: Modifier,
) {
  // This coroutine scope belongs to the composition and is passed to every fetch call below.
  val navigator = rememberCoroutineScope()
  // Set when the query is (re)created, so collection starts from a loading state.
  var isNew = false

  // The query is keyed on the eight values it is built from, so changing any of them creates a new
  // object and restarts the LaunchedEffect. Cache and fetch strategies are not keys, so changing
  // only those keeps the same query.
  val query = remember(

    contextInput,

    ixveLorContext,

    searchCriteria,

    stringHolder1,

    stringHolder2,

    stringHolder3,

    searchDetailsHolder,

    lob,

  ) {
    isNew = true
    IxveLorQuery(

      contextInput,

      ixveLorContext,

      searchCriteria,

      stringHolder1,

      stringHolder2,

      stringHolder3,

      searchDetailsHolder,

      lob,

    )
  }

  // The default queryKey comes from rememberSaveable, so the same controller key survives
  // recreation instead of a new UUID being made each time.
  val controller = SharedUIUtils.sharedUIBatchingStateViewModel(
    moduleLevel,
    false,
    isBatchingEnabled,
    queryKey
  )

  // Runs once for each distinct query instance, making the first fetch with the refresh flag set
  // to false.
  LaunchedEffect(query) {
    controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, navigator)
  }
  val refreshCallback = remember(
    controller,
    query,
    cacheStrategy,
    fetchStrategy,
  ) {
    // Both overloads pass refresh true. The no-argument form reuses the composable's
    // fetchStrategy, and the other form replaces it with the caller's strategy.
    object : FetchCallback {
      override operator fun invoke(fetchStrategy: FetchStrategy) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, navigator)
      }

      override operator fun invoke() {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, true, navigator)
      }
    }
  }

  // After a new query, collection starts from LoadingResponse(null) rather than the controller's
  // current value. Otherwise it collects controller.state as is.
  val state = if (isNew) {
    collectAsStateWithInitial(controller.state, Response.LoadingResponse(null))
  } else {
    collectAsState(controller.state)
  }
  val response = state.value

  SectionCard(modifier, true, title, state = state) { contentModifier, _ ->
    AdContainerContent(
      response,
      refreshCallback,
      stringHolder2,
      showAds,
      discoveryInteraction,
      ixveLorAction,
      ixveLorInteraction,
      contentModifier,
    )
  }

  // An error only triggers the fallback on compositions that reused the query. On the pass that
  // just created it, the fallback is skipped.
  if (!isNew) {
    (response as? Response.ErrorResponse)?.run { errorFallback(this.throwable) }
  }
}

/**
 * Random UUID string, used as the default queryKey.
 */
internal fun randomId(): String = UUID.randomUUID().toString()
