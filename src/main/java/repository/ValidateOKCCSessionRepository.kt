package repository

import com.apollographql.apollo3.ApolloClient

/**
 * Checks a credit card offer's (OKCC) checkout session on the server. Its use case holds it and
 * asks it nothing, so it has no operation of its own.
 */
class ValidateOKCCSessionRepository(private val client: ApolloClient)
