package com.ixrezo.bookings.services.repo

import com.ixrezo.bookings.cache.RateLimiter
import app.graphql.rawErrorsToIOException
import kotlin.coroutines.CoroutineContext
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

/**
 * Mapper from GraphQL response type [D] to value type [R].
 *
 * @param offlineDataSource An offline cache manager.
 * @param networkDataSource A network client.
 * @param parser the parser responsible for unwrapping [D] into [R]
 * @param rateLimiter An optional limiter for default values or errors.
 *
 */
open class GraphSourceRepo<P : Any, R : Any, D : Operation.Data>(
    coroutineContext: CoroutineContext,
    offlineDataSource: EGOfflineDataSource<P, R>,
    networkDataSource: EGNetworkDataSource<P, ApolloResponse<D>>,
    private val parser: GraphDataParser<D,R>,
    rateLimiter: RateLimiter<P>? = null
) : RefreshableEGDataSourcesRepo<P, R, ApolloResponse<D>>(
    coroutineContext = coroutineContext,
    offlineDataSource = offlineDataSource,
    networkDataSource = networkDataSource,
    rateLimiter = rateLimiter
) {

    /**
     * Any response without data counts as an error, whatever its exception holds.
     */
    override fun isError(response: ApolloResponse<D>): Boolean {
        return response.data == null
    }

    override fun throwOnError(response: ApolloResponse<D>): Throwable {
        // The response's errors are turned into an IOException (the first one's message).
        return response.errors.rawErrorsToIOException()
    }

    override fun parseResponse(response: ApolloResponse<D>): R {
        // The !! relies on data being non-null, which isError checks. Null data throws
        // NullPointerException here.
        return parser.parse(data = response.data!!)
    }
}
