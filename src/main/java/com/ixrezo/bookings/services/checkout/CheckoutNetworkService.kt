/*
 * Queries checkout session info over the coroutine GraphQL client, adding the current context
 * input after converting it with toMapped.
 */
package com.ixrezo.bookings.services.checkout

import com.ixrezo.bookings.apollographql.Checkout.GetSessionInfoQuery
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import com.ixrezo.tempGraphQLDataConverters.toMapped

import da.g_2

class CheckoutNetworkService(
    private val client: GraphQLCoroutinesClient,
    private val contextInputProvider: BexApiContextInputProvider
) {
    suspend fun getSession(checkoutSessionId: String?): g_2<GetSessionInfoQuery.Data> {
        // The context input is read again on each call, and a null session id goes into the query
        // unchanged.
        return client.query(GetSessionInfoQuery(contextInputProvider.getContextInput().toMapped(), checkoutSessionId))
    }
}
