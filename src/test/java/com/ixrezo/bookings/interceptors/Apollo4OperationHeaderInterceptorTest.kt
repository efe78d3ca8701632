/*
 * Checks that the operation header interceptor adds the operation name and id of a request's query
 * as HTTP headers before passing the request down the chain. A minimal query supplies a fixed id
 * and name. A recording chain captures whatever request reaches it, and the test compares that
 * request's headers with the expected pair.
 */
package com.ixrezo.bookings.interceptors

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class Apollo4OperationHeaderInterceptorTest {

    /**
     * Only id() and name() are read by the behaviour under test. adapter() and rootField() throw,
     * so any attempt to parse a response or walk the selection set would fail the test loudly.
     */
    private class TripsQuery : Query<TripsQuery.Data> {
        class Data : Query.Data

        override fun id() = "5f1c"
        override fun document() = "query Trips { trips { id } }"
        override fun name() = "Trips"
        override fun serializeVariables(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean,
        ) {}
        override fun adapter(): Adapter<Data> = throw UnsupportedOperationException()
        override fun rootField(): CompiledField = throw UnsupportedOperationException()
    }

    @Test
    fun theRequestGoesOnWithTheOperationsNameAndIdHeaders() {
        val passedOn = mutableListOf<ApolloRequest<*>>()
        // Records each forwarded request and returns an empty flow, so no response is ever
        // produced and toList() finishes at once.
        val chain = object : ApolloInterceptorChain {
            override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                passedOn += request
                return emptyFlow()
            }
        }

        runBlocking {
            Apollo4OperationHeaderInterceptor()
                .intercept(ApolloRequest.Builder(TripsQuery()).build(), chain)
                .toList()
        }

        // single() fails if the interceptor forwarded the request zero times or more than once.
        // orEmpty() turns absent headers into an empty map, so a missing header shows up as a
        // mismatch in the assertion instead of a null error.
        val headers = passedOn.single().httpHeaders.orEmpty().associate { it.name to it.value }
        assertEquals(mapOf("X-APOLLO-OPERATION-NAME" to "Trips", "X-APOLLO-OPERATION-ID" to "5f1c"), headers)
    }
}
