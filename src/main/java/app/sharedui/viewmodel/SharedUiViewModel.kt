/*
 * Runs GraphQL queries for shared UI screens and publishes their results through a single state
 * flow. Each fetch launches a coroutine on the IO dispatcher. Unless forced, the coroutine first
 * returns early when the new query serializes to the same request as the last one. Otherwise it
 * cancels the previous fetch's job, resets the state to loading, and builds a query config from
 * the constructor flags plus the per-call strategies and metadata. It then copies each emission of
 * the store's result flow into the state.
 */
package app.sharedui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.GraphQlStore
import app.graphql.QueryConfig
import app.graphql.Response2
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import okio.Buffer
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import calnovan.viewmodel.QueryController
import scopes.Navigator

class SharedUiViewModel<D : Query.Data>(
    private val sharedUIRepo: GraphQlStore,
    private val batching: QueryOptions,
    private val allowPartialSuccess: Boolean,
    private val enableAutoPersistedQueries: Boolean,
) : ViewModel(), QueryController<D> {
    /**
     * Job of the fetch that most recently got past the duplicate check, read and replaced under
     * the view model's monitor so that a newer fetch can cancel it.
     */
    private var previousJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Last query that was sent, kept so the next call can compare serialized requests; it is
     * written from the IO coroutine.
     */
    var currentQuery: Query<D>? = null

    /**
     * Starts as a loading response with a null payload, so observers have a value before the first
     * fetch.
     */
    override val state: MutableStateFlow<Response2<D>> =
        MutableStateFlow(
            Response2.LoadingResponse<D>(null),
        )

    @Deprecated("")
    override fun fetchQuery(
        query: Query<D>,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy,
        isForced: Boolean,
    ) {
        fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, isForced, null)
    }

    override fun fetchQueryWithMetadata(
        query: Query<D>,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy,
        isForced: Boolean,
        metadata: Navigator?,
    ) {
        searchJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Skip the request when the serialized query is unchanged
                if (!isForced && currentQuery != null) {
                    // Both queries are serialized to their JSON request bodies, so two distinct
                    // Query instances with the same operation and variables count as equal; a
                    // repeat call with identical variables returns here and leaves the state
                    // untouched, while isForced skips the check.
                    val previousPayload = Buffer().apply { currentQuery?.composeJsonRequest(BufferedSinkJsonWriter(this, null)) }.readUtf8()
                    val newPayload = Buffer().apply { query.composeJsonRequest(BufferedSinkJsonWriter(this, null)) }.readUtf8()
                    if (previousPayload == newPayload) return@launch
                }
                currentQuery = query
                // Cancelling the older job under the lock and recording this one means only the
                // newest fetch keeps writing to state; a cancelled collect stops at its next
                // suspension point.
                val ownJob = coroutineContext[Job]
                synchronized(this@SharedUiViewModel) {
                    previousJob?.cancel()
                    previousJob = ownJob
                }

                // Reset before results arrive, so data from the previous query is not shown as the
                // answer to this one.
                state.value = Response2.LoadingResponse(null)
                val config =
                    QueryConfig.QueryConfigBuilder()
                        .setBatching(batching)
                        .setCacheStrategy(cacheStrategy)
                        .setFetchStrategy(fetchStrategy)
                        .setAllowPartialSuccess(allowPartialSuccess)
                        .setEnableAutoPersistedQueries(enableAutoPersistedQueries)
                        .setViewMetadata(metadata)
                        .build()
                val resultFlow = sharedUIRepo.query(query, config)
                // conflate keeps only the latest emission when writing to state falls behind; the
                // collect runs until the store's flow completes or this job is cancelled.
                resultFlow.conflate().collect { state.value = it }
            }
    }
}
