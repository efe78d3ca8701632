/*
 * Runs shortlist mutations through Apollo, turning each response into an Rx stream of Boolean
 * success flags.
 */
package com.ixrezo.bookings.services.shortlist

import com.ixrezo.bookings.services.Rx3ApolloSource

import fa.ApolloClient

import mf3.Observable

import ux.RemoveShortlistMutation
import ux.SaveShortlistMutation

class GraphQLShortlistServicesImpl(
    private val apolloClient: ApolloClient,
    private val rx3ApolloSource: Rx3ApolloSource
) : GraphQLShortlistServices {

    override fun removeShortlist(mutation: RemoveShortlistMutation): Observable<Boolean> {
        // A response counts as success only when it has data and no errors, so partial data
        // alongside errors yields false.
        return rx3ApolloSource.from(apolloClient.mutate(mutation))
            .map { response -> response.data != null && response.errors.isNullOrEmpty() }
    }

    override fun saveShortlist(mutation: SaveShortlistMutation): Observable<Boolean> {
        return rx3ApolloSource.from(apolloClient.mutate(mutation))
            .map { response -> response.data != null && response.errors.isNullOrEmpty() }
    }
}
