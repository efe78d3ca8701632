package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import experience.ExperienceApiProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import oc.a_2
import oc.c_2
import oc.f_2
import pc.e_2
import pc.q0_2
import pc.z0_2
import qc.g_2
import scopes.Navigator
import scopes.ViewMetadataMapper
import vc.a
import vc.f
import vc.j_2
import wc.b_2

/**
 * Query builders apply the fetch policy first, then the cache options, then headers, then the
 * auto-persisted-queries flag. Both query paths keep this order.
 */
class GraphQlRepository
  @Inject
  constructor(
    val client: c_2,
    private val experienceApiProvider: ExperienceApiProvider,
  ) : GraphFetcher {
    override suspend fun <D : z0_2.a_2> query(
      query: z0_2<D>,
      queryConfig: QueryConfig,
    ): Flow<e_2<D>> = buildQuery(query, queryConfig).k()

    /**
     * Legacy query chain of execution
     * CacheOptions -> FetchPolicy -> headers -> autoPersistQueries
     */
    @Deprecated("Use query(query, queryConfig) instead.")
    override suspend fun <D : z0_2.a_2> queryLegacy(
      query: z0_2<D>,
      batching: QueryOptions,
      cacheStrategy: CacheStrategy,
      fetchStrategy: FetchStrategy,
      enableAutoPersistedQueries: Boolean,
    ): Flow<e_2<D>> =
      buildLegacyQuery(
        query = query,
        batching = batching,
        cacheStrategy = cacheStrategy,
        fetchStrategy = fetchStrategy,
        enableAutoPersistedQueries = enableAutoPersistedQueries,
      ).k()

    override suspend fun <D : q0_2.a_2> mutate(
      mutation: q0_2<D>,
      refetchQueries: List<z0_2<*>>,
      viewMetadata: Navigator?,
    ): Flow<e_2<D>> {
      // Only view metadata becomes headers here. Null metadata gives an empty header list.
      val headers =
        listOfNotNull(
          viewMetadata?.let { ViewMetadataMapper.toMap(metadata = it) },
        ).toHeaders()
      // With no refetches, the mutation is returned as a flow and nothing else runs.
      if (refetchQueries.isEmpty()) {
        return client.z(mutation)
          .i(headers)
          .k()
      }
      // With refetches, the mutation result is computed before the refetch job is launched, and
      // each refetch reuses the same headers.
      val result =
        client.z(mutation)
          .i(headers)
          .g()
      // If this chain yields null, no refetch runs and the mutation result is still returned.
      client
        .g()
        .b(f_2.e)
        ?.f()
        ?.launch {
          refetchQueries.forEach { query ->
            client.H(query).i(headers).f()
          }
        }
      return flowOf(result)
    }

    @Deprecated("Use mutate(mutation, refetchQueries, viewMetadata) instead.")
    override suspend fun <D : q0_2.a_2> mutateLegacy(
      mutation: q0_2<D>,
      refetchQueries: List<z0_2<*>>,
    ): Flow<e_2<D>> {
      // Same flow as mutate, but no headers are sent for the mutation or the refetches.
      if (refetchQueries.isEmpty()) {
        return client.z(mutation)
          .k()
      }
      val result =
        client.z(mutation)
          .f()
      client
        .g()
        .b(f_2.e)
        ?.f()
        ?.launch {
          refetchQueries.forEach { query ->
            client.H(query).f()
          }
        }
      return flowOf(result)
    }

    // The when is an expression over QueryOptions, so every subtype must map to a key.
    // BatchingDefault maps to null, which toHeaders drops, so no batchKey header is sent.
    fun batchHeaders(batching: QueryOptions) =
      mapOf(
        "batchKey" to
          when (batching) {
            is QueryOptions.BatchingDefault -> null
            is QueryOptions.CustomBatch -> batching.key()
            is QueryOptions.TimedOnlyBatch -> "timedOnlyBatch"
          },
      )

    fun fetchPolicy(fetchStrategy: FetchStrategy): j_2 = fetchStrategy.toCachePolicy()

    fun cacheOptions(cacheStrategy: CacheStrategy): b_2 =
      b_2
        .a()
        .also { builder ->
          when (cacheStrategy) {
            // NONE adds "do-not-store", IN_MEMORY adds "skip_sql_cache", and IN_MEMORY_AND_DISK
            // adds no option.
            CacheStrategy.NONE -> builder.a("do-not-store", "true")
            CacheStrategy.IN_MEMORY -> builder.a("skip_sql_cache", "true")
            CacheStrategy.IN_MEMORY_AND_DISK -> Unit
          }
        }.c()

    // Entries with a null value are dropped. For example, [{batchKey=null}, {a=1}] gives the
    // single header a=1.
    private fun List<Map<String, String?>>.toHeaders(): List<g_2> = flatMap { headers -> headers.mapNotNull { g_2(it.key, it.value ?: return@mapNotNull null) } }

    fun <D : z0_2.a_2> buildQuery(
      query: z0_2<D>,
      queryConfig: QueryConfig,
    ): a_2<D> {
      val cacheConfig = cacheOptions(queryConfig.cacheStrategy)
      val fetchPolicy = fetchPolicy(queryConfig.fetchStrategy)
      val batchKey = batchHeaders(queryConfig.batching)
      // The batch header comes before any view metadata headers.
      val viewMetadata =
        listOfNotNull(
          batchKey,
          queryConfig.viewMetadata?.let { ViewMetadataMapper.toMap(metadata = it) },
        ).toHeaders()

      val queryWithPolicy = f(client.H(query), fetchPolicy)
      return a(queryWithPolicy, cacheConfig)
        .i(viewMetadata)
        .e(queryConfig.enableAutoPersistedQueries)
    }

    @Deprecated("Use buildQuery(query, queryConfig) instead.")
    fun <D : z0_2.a_2> buildLegacyQuery(
      query: z0_2<D>,
      batching: QueryOptions,
      cacheStrategy: CacheStrategy,
      fetchStrategy: FetchStrategy,
      enableAutoPersistedQueries: Boolean,
    ): a_2<D> {
      val cacheConfig = cacheOptions(cacheStrategy)
      val fetchPolicy = fetchPolicy(fetchStrategy)
      // The legacy path sends only the batch header, never view metadata.
      val batchKey = listOf(batchHeaders(batching)).toHeaders()

      val queryWithPolicy = f(client.H(query), fetchPolicy)
      return a(queryWithPolicy, cacheConfig)
        .i(batchKey)
        .e(enableAutoPersistedQueries)
    }
  }
