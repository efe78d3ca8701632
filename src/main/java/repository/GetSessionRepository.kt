/*
 * Queries the session by id, validation flag and line of business, which is sent as the enum's
 * name. toResponses emits loading, then the session field or an error.
 */
package repository

import app.checkout.GetSessionQueryParams
import app.graphql.Response
import com.apollographql.apollo3.ApolloClient
import kotlinx.coroutines.flow.Flow
import model.SessionData
import operation.GetSessionQuery

/** Reads a checkout session from the server. */
class GetSessionRepository(private val client: ApolloClient) {
    fun execute(input: GetSessionQueryParams): Flow<Response<SessionData?>> =
        client.query(GetSessionQuery(input.sessionId, input.isValidate, input.lineOfBusiness.name)).toFlow()
            .toResponses { it.session }
}
