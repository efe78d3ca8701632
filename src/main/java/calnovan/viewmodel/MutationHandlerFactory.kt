package calnovan.viewmodel

import com.apollographql.apollo3.api.Mutation

interface MutationHandlerFactory {
    /**
     * Handler data type is known only as a subtype of Mutation.Data.
     */
    fun create(): MutationHandler<out Mutation.Data>
}
