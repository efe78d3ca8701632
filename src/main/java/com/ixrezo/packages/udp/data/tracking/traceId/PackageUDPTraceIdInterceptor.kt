package com.ixrezo.packages.udp.data.tracking.traceId

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Collects the trace id that each GraphQL response carries in its extensions ("traceId"), while
 * enabled: [traceIdsFlow] holds the ids collected so far, in the order the responses came, each
 * once. Disabled, responses pass through untouched.
 */
class PackageUDPTraceIdInterceptor : ApolloInterceptor {

    @Volatile
    private var enabled = false

    private val traceIds = MutableStateFlow<List<String>>(emptyList())
    val traceIdsFlow: StateFlow<List<String>> = traceIds.asStateFlow()

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    /** Forgets the ids collected so far. */
    fun resetPropertyTraceId() {
        traceIds.value = emptyList()
    }

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> = chain.proceed(request).onEach { response ->
        val traceId = response.extensions[TRACE_ID]?.toString()
        if (enabled && !traceId.isNullOrBlank()) {
            traceIds.update { if (traceId in it) it else it + traceId }
        }
    }

    private companion object {
        const val TRACE_ID = "traceId"
    }
}
