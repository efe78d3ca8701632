package calnovan.viewmodel

import app.graphql.GraphQlStore
import pc.q0_2

class DefaultMutationHandlerFactory(val sharedUIRepo: GraphQlStore) : MutationHandlerFactory {
    override fun create(): MutationHandler<out q0_2.a_2> {
        // New handler per call, all sharing the same store.
        return MutationViewModel(sharedUIRepo)
    }
}
