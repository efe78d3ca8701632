/*
 * Sends the update-and-book mutation with the session id, confirmation status and checkout URL,
 * then maps the answer's updateAndBook field through toResponses: loading first, then success or
 * an error.
 */
package repository

import app.checkout.UpdateAndBookParams
import app.graphql.Response
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import operation.UpdateAndBookMutation
import operation.UpdateAndBookMutation.UpdateAndBookResult

/** Books a checkout session again, after a failed booking, on the server. */
class UpdateAndBookRepository(private val client: ApolloClient) {
    fun execute(input: UpdateAndBookParams): Flow<Response<UpdateAndBookResult?>> =
        client.mutation(UpdateAndBookMutation(input.checkoutSessionId, input.confirmationStatus, input.checkoutUrl)).toFlow()
            .toResponses { it.updateAndBook }
}
