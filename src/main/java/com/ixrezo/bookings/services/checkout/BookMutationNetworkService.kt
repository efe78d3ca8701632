/*
 * Sends the checkout book mutation through the GraphQL client and returns the book part of the
 * response.
 */
package com.ixrezo.bookings.services.checkout

import com.ixrezo.bookings.apollographql.Checkout.CheckoutBookMutation
import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphqlClient
import com.ixrezo.tempGraphQLDataConverters.toMapped

class BookMutationNetworkService(
    private val graphqlClient: GraphqlClient,
    private val contextProvider: BexApiContextInputProvider) {

    /**
     * Collects every response the mutation flow emits and keeps the book from the last one. It
     * returns null when no response arrives or when the last response has no data.
     */
    suspend fun confirmBooking(sessionId: String?, sessionToken: String?, trustWidgetPayload: String?): CheckoutBookMutation.Book? {
        val createBookMutation = createBookMutation(sessionId, sessionToken, trustWidgetPayload, contextProvider.getContextInput().toMapped())
        var bookOutcome: CheckoutBookMutation.Book ? = null
        graphqlClient.mutate(createBookMutation).collect { response ->
            bookOutcome = response.data?.book
        }
        return bookOutcome
    }
}
