package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import pc.e_2
import pc.q0_2
import pc.z0_2
import scopes.Navigator

interface GraphQlOperations {
  @Deprecated("Use query(query, queryConfig) instead.")
  suspend fun <D : z0_2.a_2> queryLegacy(
    query: z0_2<D>,
    batching: QueryOptions,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    enableAutoPersistedQueries: Boolean,
  ): Flow<e_2<D>>

  suspend fun <D : z0_2.a_2> query(
    query: z0_2<D>,
    queryConfig: QueryConfig,
  ): Flow<e_2<D>>

  /**
   * The two putData overloads differ only by viewMetadata, which has no default value. A call that
   * omits it resolves to this deprecated overload.
   */
  @Deprecated("Use putData(mutation, refetchQueries, cacheStrategy) instead.")
  suspend fun <D : q0_2.a_2> putData(
    mutation: q0_2<D>,
    refetchQueries: List<z0_2<*>> = emptyList(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  ): Flow<e_2<D>>

  suspend fun <D : q0_2.a_2> putData(
    mutation: q0_2<D>,
    refetchQueries: List<z0_2<*>> = emptyList(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    viewMetadata: Navigator?,
  ): Flow<e_2<D>>
}
