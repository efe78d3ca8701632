/*
 * Checks the trace URL built for a GraphQL request: a fixed base, then the Service header's value
 * as a path segment when that header is present, then the operation name. An unrelated Accept
 * header does not enter the path.
 */
package com.ixrezo.bookings.interceptors

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.http.HttpHeader
import loyaltyquery.LoyaltyBurnQuery
import org.junit.Assert.assertEquals
import org.junit.Test

class FirebaseHttpTraceUrlProviderImplTest {

    private val provider = FirebaseHttpTraceUrlProviderImpl()
    private val query = LoyaltyBurnQuery("session-1")

    @Test
    fun traceUrlNamesTheServiceHeaderWhenThereIsOneAndTheOperation() {
        val withService = ApolloRequest.Builder(query)
            .httpHeaders(listOf(HttpHeader("Accept", "json"), HttpHeader("Service", "loyalty")))
            .build()
        val withoutService = ApolloRequest.Builder(query).build()

        // With Service set to loyalty, the segment sits between base and name. Without the header,
        // the name follows the base directly.
        assertEquals("https://www.gql.com/loyalty/LoyaltyBurn", provider.url(withService))
        assertEquals("https://www.gql.com/LoyaltyBurn", provider.url(withoutService))
    }
}
