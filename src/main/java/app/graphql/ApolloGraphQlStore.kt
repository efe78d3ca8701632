/*
 * Each operation call is wrapped in a cold flow, so the request goes out only when the returned
 * flow is collected, and each Apollo response becomes a Response2. A response with data and no
 * errors is a success. One with data and errors is a success only when partial success is allowed.
 * Anything else is an error that carries the data, the errors and an IOException made from them.
 */
package app.graphql

import cachepolicy.QueryOptions
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import scopes.Navigator

/**
 * The shared UI's store over its GraphQL operations ([ApolloQueryStore] over [GraphQlRepository],
 * which sends each call with its fetch policy, cache headers, batch header and persisted-query
 * flag): each answer comes back as a [Response2] (success; error with the server's errors or the
 * failure).
 */
class ApolloGraphQlStore(
    private val operations: GraphQlOperations,
) : GraphQlStore {
    /**
     * flow { emitAll(...) } delays the call to operations until collection, and it lets the catch
     * in toResponses also see exceptions thrown by the call itself.
     */
    override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> =
        flow { emitAll(operations.query(query, queryConfig)) }.toResponses(queryConfig.allowPartialSuccess)

    @Suppress("DEPRECATION")
    @Deprecated("use query() which delegates to APQ policies instead")
    override suspend fun <D : Query.Data> getData(
        query: Query<D>,
        batching: QueryOptions,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy,
        allowPartialSuccess: Boolean,
        enableAutoPersistedQueries: Boolean,
    ): Flow<Response2<D>> =
        flow { emitAll(operations.queryLegacy(query, batching, cacheStrategy, fetchStrategy, enableAutoPersistedQueries)) }
            .toResponses(allowPartialSuccess)

    @Suppress("DEPRECATION")
    @Deprecated("use putData with viewMetadata which delegates to APQ policies instead")
    override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> =
        flow { emitAll(operations.putData(mutation, refetchQueries)) }.toResponses(false)

    /**
     * Mutations are mapped with partial success off, so any error turns the answer into an
     * ErrorResponse.
     */
    override suspend fun <D : Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>>,
        viewMetadata: Navigator?,
    ): Flow<Response2<D>> =
        flow { emitAll(operations.putData(mutation, refetchQueries, viewMetadata = viewMetadata)) }.toResponses(false)

    /**
     * An upstream failure is emitted as an ErrorResponse with no data instead of reaching the
     * collector, and the flow then completes.
     */
    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.toResponses(allowPartialSuccess: Boolean): Flow<Response2<D>> =
        map<ApolloResponse<D>, Response2<D>> { response ->
            val data = response.data
            // The check below treats a null error list the same as an empty one.
            val errors = response.errors.toEgErrors()
            when {
                data != null && errors.isNullOrEmpty() -> Response2.SuccessResponse(data)
                // With data, one error and allowPartialSuccess true, the result is a success that
                // carries that error. With it false, the same response becomes an ErrorResponse
                // that still holds the data.
                data != null && allowPartialSuccess -> Response2.SuccessResponse(data, partialSuccessErrors = errors)
                else -> Response2.ErrorResponse<D>(data, errors.toIOException(), errors)
            }
        }.catch { emit(Response2.ErrorResponse<D>(null, it)) }
}
