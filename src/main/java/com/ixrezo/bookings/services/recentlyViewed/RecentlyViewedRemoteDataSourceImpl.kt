/*
 * Fetches recently viewed data by sending a single query through the coroutine GraphQL client. The
 * request context comes from the context input provider.
 */
package com.ixrezo.bookings.services.recentlyViewed

import com.ixrezo.bookings.services.graphql.BexApiContextInputProvider
import com.ixrezo.bookings.services.graphql.GraphQLCoroutinesClient
import ek.RecentlyViewedQuery
import xa.GraphResponse

class RecentlyViewedRemoteDataSourceImpl(
    private val client: GraphQLCoroutinesClient,
    private val contextInputProvider: BexApiContextInputProvider,
) : RecentlyViewedRemoteDataSource {

    /**
     * The Unit parameter carries nothing. The context input is read from the provider on every
     * fetch, not once at construction.
     */
    override suspend fun fetch(params: Unit): GraphResponse<RecentlyViewedQuery.Data> {
        return client.query(
            RecentlyViewedQuery(
                context = contextInputProvider.getContextInput(),
            ),
        )
    }
}
