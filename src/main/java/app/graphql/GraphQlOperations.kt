/*
 * Declares the suspend entry points for GraphQL queries and mutations, each returning a Flow of
 * Apollo responses. Each operation has a deprecated form and a current one. The current query
 * takes one QueryConfig in place of separate batching, cache, fetch and persisted-query arguments,
 * and the current putData adds view metadata.
 */
package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import scopes.Navigator

interface GraphQlOperations {
  @Deprecated("Use query(query, queryConfig) instead.")
  suspend fun <D : Query.Data> queryLegacy(
    query: Query<D>,
    batching: QueryOptions,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    enableAutoPersistedQueries: Boolean,
  ): Flow<ApolloResponse<D>>

  suspend fun <D : Query.Data> query(
    query: Query<D>,
    queryConfig: QueryConfig,
  ): Flow<ApolloResponse<D>>

  @Deprecated("Use putData(mutation, refetchQueries, cacheStrategy) instead.")
  suspend fun <D : Mutation.Data> putData(
    mutation: Mutation<D>,
    refetchQueries: List<Query<*>> = emptyList(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
  ): Flow<ApolloResponse<D>>

  /**
   * viewMetadata has no default, so a call that omits it resolves to the deprecated overload
   * above.
   */
  suspend fun <D : Mutation.Data> putData(
    mutation: Mutation<D>,
    refetchQueries: List<Query<*>> = emptyList(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    viewMetadata: Navigator?,
  ): Flow<ApolloResponse<D>>
}
