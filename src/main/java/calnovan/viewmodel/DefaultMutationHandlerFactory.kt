/*
 * Builds a new MutationViewModel on each call, so every handler sends its mutations through the
 * same shared store.
 */
package calnovan.viewmodel

import app.graphql.GraphQlStore
import com.apollographql.apollo3.api.Mutation

class DefaultMutationHandlerFactory(val sharedUIRepo: GraphQlStore) : MutationHandlerFactory {
    override fun create(): MutationHandler<out Mutation.Data> {
        return MutationViewModel(sharedUIRepo)
    }
}
