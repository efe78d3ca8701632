package app.graphql

import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import kotlinx.coroutines.flow.Flow
import scopes.Navigator

/**
 * Contract for running GraphQL queries and mutations. Every call returns a Flow of Response2
 * typed by the operation's own data type D, so callers need no cast.
 */
interface GraphQlStore {
    /**
     * Per-request behaviour comes from queryConfig, not from the separate batching, cache, fetch
     * and persisted-query flags that getData takes.
     */
    suspend fun <D: Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>>



    ///////////////////////// <LEGACY> /////////////////////
    /**
     * @param enableAutoPersistedQueries: Whether to enable persisted queries for this request
     **/
    @Deprecated("use query() which delegates to APQ policies instead")
    suspend fun <D: Query.Data> getData(
        query: Query<D>,
        batching: QueryOptions = QueryOptions.BatchingDefault,
        cacheStrategy: CacheStrategy = CacheStrategy.NONE,
        fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
        allowPartialSuccess: Boolean = false,
        enableAutoPersistedQueries: Boolean = true
    ): Flow<Response2<D>>

    /**
     * Have a simple mutate with refetch
     *
     * @param refetchQueries: refetchQueries - Fetching new data from newly impacted queries.
     **/
    @Deprecated("use putData with viewMetadata which delegates to APQ policies instead")
    suspend fun <D: Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>> = listOf()
    ): Flow<Response2<D>>
    ///////////////////////// </LEGACY> /////////////////////

    suspend fun <D: Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>> = listOf(),
        viewMetadata: Navigator? = null
    ): Flow<Response2<D>>
}
