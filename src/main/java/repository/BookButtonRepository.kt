package repository

import com.apollographql.apollo3.ApolloClient

/**
 * The book button's data source on the server. Its use case holds it and asks it nothing, so it
 * has no operation of its own.
 */
class BookButtonRepository(private val client: ApolloClient)
