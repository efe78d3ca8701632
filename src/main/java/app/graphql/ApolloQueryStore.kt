package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import kotlinx.coroutines.flow.Flow
import scopes.Navigator

/** Public-facing Query Store that handles calls to Apollo (cloud graphQL) **/
class ApolloQueryStore constructor(private val apolloClient: GraphFetcher): GraphQlOperations {

    override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<ApolloResponse<D>> {
        // Nothing is cached, mapped or caught here. The fetcher's flow is returned as is, so
        // emission and error behaviour belong to GraphFetcher.
        return apolloClient.fetchQuery(query, queryConfig)
        //NOTE: Does this get called when attempting to get local / cache Data (getQueryCache)?
    }



    /** Retrieves a deprecated query with complicated caching strategies **/
    @Deprecated("Legacy use only, use query() instead with GetOptionsDefault and deprecate caching strategies")
    override suspend fun <D : Query.Data> queryLegacy(
        query: Query<D>,
        batching: QueryOptions,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy,
        enableAutoPersistedQueries: Boolean
    ): Flow<ApolloResponse<D>> {
        //NOTE: Does this get called when attempting to get local / cache Data (getQueryCache)?
        return apolloClient.fetchQueryLegacy(query, batching, cacheStrategy, fetchStrategy, enableAutoPersistedQueries)
    }

    /**
     * Kept for older callers only. Unlike the putData below, this path never passes view metadata
     * to the fetcher.
     */
    @Deprecated("Legacy use only, use putData() instead with ModifyOptionsDefault and deprecate caching strategies")
    override suspend fun <D : Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>>,
        cacheStrategy: CacheStrategy
    ): Flow<ApolloResponse<D>> {
        return apolloClient.fetchMutationLegacy(mutation, refetchQueries)
    }

    override suspend fun <D : Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>>,
        cacheStrategy: CacheStrategy,
        viewMetadata: Navigator?
    ): Flow<ApolloResponse<D>> {
        // viewMetadata may be null and is forwarded unchanged, together with the refetch list, in
        // one fetchMutation call.
        return apolloClient.fetchMutation(mutation, refetchQueries, viewMetadata)
    }
}
