package repository

import app.checkout.PublishInteractionMutationParams
import app.graphql.Response
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import operation.PublishInteractionMutation

/** Reports a checkout interaction to the server; the answer is the interaction's status. */
class PublishInteractionRepository(private val client: ApolloClient) {
    fun execute(input: PublishInteractionMutationParams): Flow<Response<String?>> =
        client.mutation(
            PublishInteractionMutation(input.sessionId, input.eventName.name, input.pageLocation, input.orderId, input.errorToken, input.tripId)
        ).toFlow().toResponses { it.publishInteraction }
}
