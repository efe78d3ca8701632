package api

import app.graphql.GraphQlStore
import calnovan.viewmodel.Factory
import calnovan.viewmodel.MutationHandlerFactory
import calnovan.viewmodel.MutationViewModelFactory
import calnovan.viewmodel.QueryControllerFactory
import com.apollographql.apollo3.api.Mutation
import provider.ContextInputProvider

/**
 * The shared UI's services: the factories of its query controllers, mutation and result view models, and the
 * context input they send with each operation.
 */
interface ApiService {
    fun <D : Mutation.Data> mutationHandlerFactory(): MutationHandlerFactory

    fun mutationViewModelFactory(): MutationViewModelFactory

    fun resultViewModelFactory(): Factory

    fun viewModelFactory(): QueryControllerFactory

    fun contextInputProvider(): ContextInputProvider

    fun sharedUIRepo(): GraphQlStore

    /**
     * Builds the services; the composition local `SharedProviders.commonComponent` hands it to
     * the shared UI's view models.
     */
    interface CommonComponent {
        fun create(): ApiService
    }
}
