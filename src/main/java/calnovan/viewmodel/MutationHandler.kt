/*
 * Contract for sending a mutation, optionally refetching queries, and observing its responses.
 */
package calnovan.viewmodel

import app.graphql.Response2
import kotlinx.coroutines.flow.StateFlow
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import scopes.Navigator

interface MutationHandler<D : Mutation.Data> {
    @Deprecated("")
    fun putData(mutation: Mutation<D>, refetchQueries: List<Query<*>> = emptyList())

    /**
     * With refetchQueries skipped, viewMetadata must be passed as a named argument.
     */
    fun putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>> = emptyList(),
        viewMetadata: Navigator?
    )

    val state: StateFlow<Response2<D>>
}
