/*
 * Turns queries and mutations into Apollo calls on the injected ApolloClient. Query builders map
 * the strategy enums to an Apollo fetch policy, normalized-cache headers and HTTP headers, then
 * return the configured call as a Flow. Mutations stay lazy unless refetch queries are given; in
 * that case the mutation runs at once and the refetches run afterwards in the client's coroutine
 * scope. HTTP headers come from maps whose null values are dropped, so an absent batch key or view
 * metadata adds no header.
 */
package app.graphql

import cachepolicy.QueryOptions
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.ConcurrencyInfo
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.cacheHeaders
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import providers.ExperienceApiProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import scopes.Navigator
import scopes.ViewMetadataMapper

class GraphQlRepository
  @Inject
  constructor(
    val client: ApolloClient,
    private val experienceApiProvider: ExperienceApiProvider,
  ) : GraphFetcher {
    // Builds the call from the whole config; network and cache work happen only when the returned
    // flow is collected.
    override suspend fun <D : Query.Data> fetchQuery(
      query: Query<D>,
      queryConfig: QueryConfig,
    ): Flow<ApolloResponse<D>> = buildQuery(query, queryConfig).toFlow()

    /**
     * Legacy query chain of execution
     * CacheOptions -> FetchPolicy -> headers -> autoPersistQueries
     */
    @Deprecated("Use query(query, queryConfig) instead.")
    override suspend fun <D : Query.Data> fetchQueryLegacy(
      query: Query<D>,
      batching: QueryOptions,
      cacheStrategy: CacheStrategy,
      fetchStrategy: FetchStrategy,
      enableAutoPersistedQueries: Boolean,
    ): Flow<ApolloResponse<D>> =
      buildLegacyQuery(
        query = query,
        batching = batching,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        enableAutoPersistedQueries = enableAutoPersistedQueries,
      ).toFlow()

    override suspend fun <D : Mutation.Data> fetchMutation(
      mutation: Mutation<D>,
      refetchQueries: List<Query<*>>,
      viewMetadata: Navigator?,
    ): Flow<ApolloResponse<D>> {
      // Null view metadata gives an empty list, so the mutation and any refetches then carry no
      // extra headers.
      val headers =
        listOfNotNull(
          viewMetadata?.let { ViewMetadataMapper.toMap(metadata = it) },
        ).toHeaders()
      // With nothing to refetch, the mutation stays lazy and runs only when the caller collects
      // the flow.
      if (refetchQueries.isEmpty()) {
        return client.mutation(mutation)
          .httpHeaders(headers)
          .toFlow()
      }
      // Executed eagerly here so that the refetches below start only after the mutation's response
      // has arrived.
      val result =
        client.mutation(mutation)
          .httpHeaders(headers)
          .execute()
      // Refetches are launched rather than awaited, and run one after another with the mutation's
      // headers. If the execution context has no ConcurrencyInfo, none of them run. The caller
      // gets the mutation result as a one-item flow without waiting for the refetches.
      client
        .executionContext[ConcurrencyInfo]
        ?.coroutineScope
        ?.launch {
          refetchQueries.forEach { query ->
            client.query(query).httpHeaders(headers).execute()
          }
        }
      return flowOf(result)
    }

    @Deprecated("Use mutate(mutation, refetchQueries, viewMetadata) instead.")
    override suspend fun <D : Mutation.Data> fetchMutationLegacy(
      mutation: Mutation<D>,
      refetchQueries: List<Query<*>>,
    ): Flow<ApolloResponse<D>> {
      // Works the same way as fetchMutation, except that neither the mutation nor its refetches
      // get HTTP headers.
      if (refetchQueries.isEmpty()) {
        return client.mutation(mutation)
          .toFlow()
      }
      val result =
        client.mutation(mutation)
          .execute()
      client
        .executionContext[ConcurrencyInfo]
        ?.coroutineScope
        ?.launch {
          refetchQueries.forEach { query ->
            client.query(query).execute()
          }
        }
      return flowOf(result)
    }

    // BatchingDefault maps the key to null, which toHeaders drops, so no batchKey header is sent.
    // A custom batch sends its own key(), and timed-only batching sends a fixed value.
    fun batchHeaders(batching: QueryOptions) =
      mapOf(
        "batchKey" to
          when (batching) {
            is QueryOptions.BatchingDefault -> null
            is QueryOptions.CustomBatch -> batching.key()
            is QueryOptions.TimedOnlyBatch -> "timedOnlyBatch"
          },
      )

    fun fetchPolicy(fetchStrategy: FetchStrategy): FetchPolicy = fetchStrategy.toCachePolicy()

    // These are normalized-cache headers, not HTTP headers. NONE asks the cache not to store the
    // response, IN_MEMORY asks it to skip the SQL layer, and IN_MEMORY_AND_DISK adds no header.
    fun cacheOptions(cacheStrategy: CacheStrategy): CacheHeaders =
      CacheHeaders
        .builder()
        .also { builder ->
          when (cacheStrategy) {
            CacheStrategy.NONE -> builder.addHeader("do-not-store", "true")
            CacheStrategy.IN_MEMORY -> builder.addHeader("skip_sql_cache", "true")
            CacheStrategy.IN_MEMORY_AND_DISK -> Unit
          }
        }.build()

    // Flattens the maps in order and skips entries whose value is null; for example,
    // [{batchKey=null}, {k=v}] becomes the single header k: v.
    private fun List<Map<String, String?>>.toHeaders(): List<HttpHeader> = flatMap { headers -> headers.mapNotNull { HttpHeader(it.key, it.value ?: return@mapNotNull null) } }

    fun <D : Query.Data> buildQuery(
      query: Query<D>,
      queryConfig: QueryConfig,
    ): ApolloCall<D> {
      val cacheConfig = cacheOptions(queryConfig.cacheStrategy)
      val fetchPolicy = fetchPolicy(queryConfig.fetchStrategy)
      val batchKey = batchHeaders(queryConfig.batching)
      // Batch key and view metadata headers are merged into one list with the batch key first, and
      // a null view metadata drops out through listOfNotNull.
      val viewMetadata =
        listOfNotNull(
          batchKey,
          queryConfig.viewMetadata?.let { ViewMetadataMapper.toMap(metadata = it) },
        ).toHeaders()

      val queryWithPolicy = client.query(query).fetchPolicy(fetchPolicy)
      return queryWithPolicy.cacheHeaders(cacheConfig)
        .httpHeaders(viewMetadata)
        .enableAutoPersistedQueries(queryConfig.enableAutoPersistedQueries)
    }

    @Deprecated("Use buildQuery(query, queryConfig) instead.")
    fun <D : Query.Data> buildLegacyQuery(
      query: Query<D>,
      batching: QueryOptions,
      cacheStrategy: CacheStrategy,
      fetchStrategy: FetchStrategy,
      enableAutoPersistedQueries: Boolean,
    ): ApolloCall<D> {
      val cacheConfig = cacheOptions(cacheStrategy)
      val fetchPolicy = fetchPolicy(fetchStrategy)
      // The legacy path sends only the batch key header and never view metadata.
      val batchKey = listOf(batchHeaders(batching)).toHeaders()

      val queryWithPolicy = client.query(query).fetchPolicy(fetchPolicy)
      return queryWithPolicy.cacheHeaders(cacheConfig)
        .httpHeaders(batchKey)
        .enableAutoPersistedQueries(enableAutoPersistedQueries)
    }
  }
