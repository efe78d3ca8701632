/*
 * Sends mutations through the shared store and republishes each response in its state flow. Only
 * one mutation is followed at a time: each putData cancels the previous collection job, resets the
 * state to loading, and then launches a new collector on the view model scope.
 */
package calnovan.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.graphql.GraphQlStore
import app.graphql.Response2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import scopes.Navigator

class MutationViewModel<D : Mutation.Data>(private val sharedUIRepo: GraphQlStore) : ViewModel(),
    MutationHandler<D> {
    /**
     * Starts as loading with no data, so observers see loading until the first mutation answers.
     */
    override val state: MutableStateFlow<Response2<D>> =
        MutableStateFlow(Response2.LoadingResponse(null))

    private var job: Job? = null

    @Deprecated("")
    override fun putData(mutation: Mutation<D>, refetchQueries: List<Query<*>>) {
        // Cancelling first keeps a slower, earlier mutation from overwriting the newer one's
        // state.
        job?.cancel()
        state.value = Response2.LoadingResponse(null)
        job = viewModelScope.launch {
            // Forwards every response until the store's flow completes, a newer putData starts,
            // or the view model is cleared.
            sharedUIRepo.putData(mutation, refetchQueries).collect {
                state.emit(it)
            }
        }
    }

    override fun putData(
        mutation: Mutation<D>,
        refetchQueries: List<Query<*>>,
        viewMetadata: Navigator?
    ) {
        job?.cancel()
        state.value = Response2.LoadingResponse(null)
        job = viewModelScope.launch {
            sharedUIRepo.putData(
                mutation,
                refetchQueries
            ).collect {
                state.emit(it)
            }
        }
    }
}
