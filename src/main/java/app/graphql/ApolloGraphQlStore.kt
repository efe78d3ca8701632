package app.graphql

import cachepolicy.QueryOptions
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import scopes.Navigator

/**
 * The shared UI's store over its GraphQL client: each query or mutation is sent to the server and
 * its answer comes back as a [Response2] (success; error with the server's errors or the failure).
 * The client sends no cache options: every call goes to the network.
 */
class ApolloGraphQlStore(
    private val client: ApolloClient,
) : GraphQlStore {
    override suspend fun <D : Query.Data> query(query: Query<D>, queryConfig: QueryConfig): Flow<Response2<D>> =
        client.query(query).toFlow().toResponses(queryConfig.allowPartialSuccess)

    @Deprecated("use query() which delegates to APQ policies instead")
    override suspend fun <D : Query.Data> getData(
        query: Query<D>,
        batching: QueryOptions,
        cacheStrategy: CacheStrategy,
        fetchStrategy: FetchStrategy,
        allowPartialSuccess: Boolean,
        enableAutoPersistedQueries: Boolean,
    ): Flow<Response2<D>> = client.query(query).toFlow().toResponses(allowPartialSuccess)

    @Deprecated("use putData with viewMetadata which delegates to APQ policies instead")
    override suspend fun <D : Mutation.Data> putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>): Flow<Response2<D>> =
        putData(mutation, refetchQueries, null)

    // The refetches go out once the mutation has answered; their answers are not passed on.
    override suspend fun <D : Mutation.Data> putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>>,
        viewMetadata: Navigator?,
    ): Flow<Response2<D>> = flow {
        client.mutation(mutation).toFlow().toResponses(false).collect { emit(it) }
        @Suppress("UNCHECKED_CAST")
        refetchQueries.forEach { client.query(it as Query<Query.Data>).execute() }
    }.catch { emit(Response2.ErrorResponse<D>(null, it)) }

    private fun <D : Operation.Data> Flow<ApolloResponse<D>>.toResponses(allowPartialSuccess: Boolean): Flow<Response2<D>> =
        map<ApolloResponse<D>, Response2<D>> { response ->
            val data = response.data
            val errors = response.errors.toEgErrors()
            when {
                data != null && errors.isNullOrEmpty() -> Response2.SuccessResponse(data)
                data != null && allowPartialSuccess -> Response2.SuccessResponse(data, partialSuccessErrors = errors)
                else -> Response2.ErrorResponse<D>(data, errors.toIOException(), errors)
            }
        }.catch { emit(Response2.ErrorResponse<D>(null, it)) }
}
