package calnovan.viewmodel

import app.graphql.Response2
import kotlinx.coroutines.flow.StateFlow
import pc.q0_2
import pc.z0_2
import scopes.Navigator

interface MutationHandler<D : q0_2.a_2> {
    /**
     * Same as the overload below, without navigation metadata.
     */
    @Deprecated("")
    fun putData(mutation: q0_2<D>, refetchQueries: List<z0_2<*>> = emptyList())

    fun putData(
        mutation: q0_2<D>,
        refetchQueries: List<z0_2<*>> = emptyList(),
        viewMetadata: Navigator?
    )

    /**
     * Latest response of the most recent mutation.
     */
    val state: StateFlow<Response2<D>>
}
