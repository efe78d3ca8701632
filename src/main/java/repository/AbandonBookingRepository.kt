/*
 * Runs the abandon mutation with a session's id and token and hands back its abandonBooking field
 * through toResponses: loading first, then success or an error.
 */
package repository

import app.checkout.AbandonBookingParams
import app.graphql.Response
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import operation.AbandonBookingMutation
import operation.AbandonBookingMutation.AbandonResult

/** Abandons a checkout session's booking on the server. */
class AbandonBookingRepository(private val client: ApolloClient) {
    fun execute(input: AbandonBookingParams): Flow<Response<AbandonResult?>> =
        client.mutation(AbandonBookingMutation(input.sessionId, input.sessionToken)).toFlow()
            .toResponses { it.abandonBooking }
}
