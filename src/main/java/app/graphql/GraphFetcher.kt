package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import kotlinx.coroutines.flow.Flow
import scopes.Navigator

/**
 * Interface for GraphQL operations.
 */
public interface GraphFetcher {
		// Primary methods using QueryConfig and view metadata
		public suspend fun <D : Query.Data> fetchQuery(query: Query<D>, queryConfig: QueryConfig): Flow<ApolloResponse<D>>

		/**
		 * Unlike fetchQuery, this takes no QueryConfig: the refetch list and the Navigator are
		 * passed directly. viewMetadata may be null. An empty refetchQueries list is a valid
		 * argument. The legacy variant below takes the same mutation and refetch list but no
		 * Navigator at all.
		 */
		public suspend fun <D : Mutation.Data> fetchMutation(mutation: Mutation<D>, refetchQueries: List<Query<*>>, viewMetadata: Navigator?): Flow<ApolloResponse<D>>

		// Legacy methods (deprecated)
		/**
		 * Fetch a GraphQL query with the specified parameters.
		 *
		 * @param query The GraphQL query to execute
		 * @param batching Configuration for request batching
		 * @param cacheStrategy Cache strategy to use
		 * @param fetchStrategy Fetch strategy to use
		 * @param enableAutoPersistedQueries Whether to use APQ
		 *
		 * @return a [Flow] of [ApolloResponse]
		 */
		@Deprecated("prefer using the method with viewMetadata instead including QueryConfig instead")
		public suspend fun <D : Query.Data> fetchQueryLegacy(query: Query<D>, batching: QueryOptions, cacheStrategy: CacheStrategy, fetchStrategy: FetchStrategy, enableAutoPersistedQueries: kotlin.Boolean): Flow<ApolloResponse<D>>

		/**
		 * Execute a GraphQL mutation.
		 *
		 * @param mutation The GraphQL mutation to execute
		 * @param refetchQueries List of queries to refetch after mutation
		 * @return Flow of mutation response
		 */
		@Deprecated("prefer using the method with viewMetadata instead including QueryConfig instead")
		public suspend fun <D : Mutation.Data> fetchMutationLegacy(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<ApolloResponse<D>>
}
