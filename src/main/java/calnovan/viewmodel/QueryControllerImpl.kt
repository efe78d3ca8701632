package calnovan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import experiments.ExperimentKey
import experimentation.Variant
import experiments.ExperimentProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import okio.Buffer
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.Query
import scopes.Navigator
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import kotlin.coroutines.EmptyCoroutineContext
import tracking.PerformanceTrackable
import tracking.TrackingEvent

/**
 * Implementation of QueryController for UI state management
 */
@PublishedApi
internal open class QueryControllerImpl<D : Query.Data>(
  private val sharedUIRepo: GraphQlStore,
  private val queryConfig: QueryConfig = QueryConfig.QueryConfigBuilder().build(),
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val experimentProvider: ExperimentProvider? = null,
  private val rumTrackable: PerformanceTrackable? = null,
    initialQuery: Query<D>? = null
) : ViewModel(), QueryController<D> {

  private var currentQuery: Query<D>? = null
  private var job: Job? = null

  // Secondary constructor building the config from batching and request flags
  constructor(
    sharedUIRepo: GraphQlStore,
    batching: QueryOptions,
    allowPartialSuccess: Boolean,
    enableAutoPersistedQueries: Boolean
  ) : this(
    sharedUIRepo = sharedUIRepo,
    queryConfig = QueryConfig.QueryConfigBuilder()
      .setBatching(batching)
      .setCacheStrategy(CacheStrategy.NONE)
      .setFetchStrategy(FetchStrategy.NETWORK_ONLY)
      .setAllowPartialSuccess(allowPartialSuccess)
      .setEnableAutoPersistedQueries(enableAutoPersistedQueries)
      .build()
  )

  override val state = MutableStateFlow<Response2<D>>(Response2.LoadingResponse(null))

  // Feature gate is resolved once per instance.
  private val latencyOptimizationEnabled: Boolean = isLatencyOptimizationEnabled()

  /**
   * Must stay below state and latencyOptimizationEnabled: initializers run in declaration order,
   * and executeQuery reads both.
   */
  init {
    // Fire initial query only if latency optimization is enabled
    if (initialQuery != null && latencyOptimizationEnabled) {
      // Forced, so the duplicate check is skipped; this is the only path that passes
      // useQueryLatencyOptimization = true.
      executeQuery(
        query = initialQuery,
        config = queryConfig,
        isForced = true,
        useQueryLatencyOptimization = true
      )
    }
  }

  @Deprecated(message = "Migration helper only; new components should call fetchQueryWithMetadata with viewMetaData.")
  override fun fetchQuery(
    query: Query<D>,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    isForced: Boolean
  ) {
    // Deprecated path: no metadata, and always the default coroutine context.
    fetchWithOptions(
      query = query,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      isForced = isForced,
      viewMetaData = null,
      useQueryLatencyOptimization = false
    )
  }

  override fun fetchQueryWithMetadata(
    query: Query<D>,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    isForced: Boolean,
    viewMetaData: Navigator?
  ) {
    fetchWithOptions(
      query = query,
      cacheStrategy = cacheStrategy,
      fetchStrategy = fetchStrategy,
      isForced = isForced,
      viewMetaData = viewMetaData,
      useQueryLatencyOptimization = false
    )
  }

  // Common entry point: applies the options to the base config and executes the query.
  open fun fetchWithOptions(
    query: Query<D>,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    isForced: Boolean,
    viewMetaData: Navigator?,
    useQueryLatencyOptimization: Boolean
  ) {
    executeQuery(
      query = query,
      config = queryConfig.withOptions(
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        viewMetadata = viewMetaData
      ),
      isForced = isForced,
      useQueryLatencyOptimization = useQueryLatencyOptimization
    )
  }

  // The central execution engine. It handles deduplication and launching the flow.
  private fun executeQuery(
    query: Query<D>,
    config: QueryConfig,
    isForced: Boolean,
    useQueryLatencyOptimization: Boolean
  ) {
    // Skip refetching when the same query is requested again without forcing.
    if (currentQuery != null && !isForced) {
      // Compare the serialized JSON requests of the current and the new query
      val currentRest = getCurrentQuery()

      // Both queries are serialized to text and compared; equal text means the running fetch and
      // the current state are left untouched.
      val currentBuffer = Buffer()
      if (currentRest != null) {
        currentRest.composeJsonRequest(BufferedSinkJsonWriter(currentBuffer, null))
      }
      val currentString = currentBuffer.readUtf8()

      val newBuffer = Buffer()
      query.composeJsonRequest(BufferedSinkJsonWriter(newBuffer, null))
      val newString = newBuffer.readUtf8()

      // No need to fetch again if it's the same query
      if (currentString == newString) return
    }
    // Recorded before launching, so later unforced calls compare against this query even if its
    // fetch fails or is cancelled.
    currentQuery = query

    // Cancel the previous fetch, if any.
    job?.cancel()

    // Reset synchronously, so observers never show the previous query's result while the new one
    // loads.
    state.value = Response2.LoadingResponse(null)

    // Determine the coroutine context.
    // It checks the internal feature gate before applying the optimization logic.
    val context = if (latencyOptimizationEnabled && useQueryLatencyOptimization) {
      // The injected dispatcher is used only when both the gate and the caller allow it.
      dispatcher
    } else {
      // Adds nothing, so the coroutine inherits viewModelScope's context.
      EmptyCoroutineContext
    }

    // The previous job was cancelled above, so only the latest query's collection keeps writing to
    // state.
    job = viewModelScope.launch(context) {
      sharedUIRepo
        .query(query, config)
        .conflate()
        .collect(StateCollector(state))
    }
  }

  /**
   * Runs once per instance during construction. With no provider the bucket is CONTROL, and the
   * event is still sent when rumTrackable is set.
   */
  private fun isLatencyOptimizationEnabled(): Boolean {
    val experiment = ExperimentKey.QUERY_LATENCY_OPTIMIZATION_FEATURE_GATE.id
    val bucket = experimentProvider
      ?.resolveExperimentAndLog(experiment)
      ?.bucketValue
      ?: Variant.CONTROL
    // Report which bucket is active to RUM
    rumTrackable?.trackEvent(
      TrackingEvent(
        eventInofMap = mapOf(
          experiment to bucket.value()
        )
      )
    )

    // A missing experiment or bucket counts as CONTROL, which disables the optimization.
    return bucket != Variant.CONTROL
  }

  /**
   * Returns the last query passed to executeQuery, even if its fetch was cancelled or failed.
   */
  fun getCurrentQuery(): Query<D>? = currentQuery
}
