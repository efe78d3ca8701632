/*
 * Adds the operation's name and id as two HTTP headers to each request that passes through this
 * Apollo interceptor. It then forwards the rebuilt request and returns the chain's response flow
 * unchanged.
 */
package com.ixrezo.bookings.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow

class Apollo4OperationHeaderInterceptor : ApolloInterceptor {
    private val operationNameHeader = "X-APOLLO-OPERATION-NAME"
    private val operationIdHeader = "X-APOLLO-OPERATION-ID"
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {
        // The headers reach the rest of the chain only through this rebuilt request, which is why
        // it is passed to proceed instead of the original.
        return chain.proceed(
            request
                .newBuilder()
                .addHttpHeader(operationNameHeader, request.operation.name())
                .addHttpHeader(operationIdHeader, request.operation.id())
                .build(),
        )
    }

}
