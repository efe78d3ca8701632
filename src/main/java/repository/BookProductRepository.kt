/*
 * Sends the booking mutation with the session's id and token. toResponses emits loading, then the
 * bookProduct field as success, or an error carrying any partial value.
 */
package repository

import app.checkout.BookProductParams
import app.graphql.Response
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import operation.BookProductMutation
import operation.BookProductMutation.BookProductResult

/** Books a checkout session's product on the server. */
class BookProductRepository(private val client: ApolloClient) {
    fun execute(input: BookProductParams): Flow<Response<BookProductResult?>> =
        client.mutation(BookProductMutation(input.sessionId, input.sessionToken)).toFlow()
            .toResponses { it.bookProduct }
}
