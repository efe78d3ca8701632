/*
 * Feeds fake GraphQL responses, each carrying a traceId extension, through the trace id
 * interceptor and checks the merge calls and state that the handler produces. respond runs one
 * request through a chain that answers at once. The handler runs on the Unconfined dispatcher, so
 * its reaction finishes before respond returns. Ids seen before startObserving are ignored. Each
 * later id triggers a merge of all ids so far: Success gives Merged and Error gives Error. After
 * stopping and resetting, the state is Idle and the interceptor's id list stays empty.
 */
package com.ixrezo.packages.udp.data.tracking.traceId

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.ixrezo.packages.core.analytics.PackagesMergeAnalyticsRepository
import com.ixrezo.packages.core.analytics.PackagesMergeAnalyticsResult
import coroutines.ApplicationCoroutineScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageUDPTraceIdHandlerTest {

    /**
     * A minimal query; adapter and rootField throw because the fake chain never parses a response
     * body.
     */
    private class PageQuery : Query<PageQuery.Data> {
        class Data : Query.Data

        override fun id() = "9a1"
        override fun document() = "query Page { page { id } }"
        override fun name() = "Page"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
        override fun adapter(): Adapter<Data> = throw UnsupportedOperationException()
        override fun rootField(): CompiledField = throw UnsupportedOperationException()
    }

    private val interceptor = PackageUDPTraceIdInterceptor()

    /**
     * The response has a random request id and null data; only its extensions are set.
     */
    private fun respond(traceId: String) = runBlocking {
        val chain = object : ApolloInterceptorChain {
            override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
                flowOf(ApolloResponse.Builder(request.operation, UUID.randomUUID(), null).extensions(mapOf("traceId" to traceId)).build())
        }
        // toList drains the flow, so the interceptor sees the response before respond returns.
        interceptor.intercept(ApolloRequest.Builder(PageQuery()).build(), chain).toList()
    }

    @Test
    fun whileObservingThePagesTraceIdsAreCollectedAndMerged() {
        val merges = mutableListOf<Pair<String, List<String>>>()
        val repository = object : PackagesMergeAnalyticsRepository {
            override suspend fun trackMerge(messageType: String, traceIds: List<String>): Flow<PackagesMergeAnalyticsResult> {
                merges += messageType to traceIds
                // The fake fails once three or more ids are sent, which drives the state to Error
                // at "t3".
                return flowOf(if (traceIds.size < 3) PackagesMergeAnalyticsResult.Success else PackagesMergeAnalyticsResult.Error(IllegalStateException("merge")))
            }
        }
        // Unconfined runs coroutines on the calling thread until they first suspend, so state
        // changes are visible right after each call.
        val handler = PackageUDPTraceIdHandler(repository, interceptor, ApplicationCoroutineScope(Dispatchers.Unconfined))

        respond("t0")
        handler.startObserving()
        respond("t1")
        respond("t2")
        // Two merges, one per id: ["t1"], then ["t1", "t2"].
        assertEquals(PackageUDPTraceIdState.Merged(listOf("t1", "t2")), handler.traceIdState.value)
        assertEquals(listOf("allMultiItemProducts" to listOf("t1"), "allMultiItemProducts" to listOf("t1", "t2")), merges)

        respond("t3")
        // The Error state keeps all three ids.
        assertEquals(listOf("t1", "t2", "t3"), (handler.traceIdState.value as PackageUDPTraceIdState.Error).traceIds)

        handler.stopObserving()
        handler.reset()
        respond("t4")
        assertEquals(PackageUDPTraceIdState.Idle, handler.traceIdState.value)
        // reset also clears the interceptor's list, and "t4" arrived after stopObserving, so it is
        // not added.
        assertEquals(emptyList<String>(), interceptor.traceIdsFlow.value)
    }
}
