/*
 * Keeps the toolbar's ToolbarRequest current as the context and the optional trip id change. The
 * constructor seeds the default request from the flows' present values. onStart launches one
 * coroutine per flow, and each emission is copied into the request held by stateManager, replacing
 * only the matching field. Nothing is updated until onStart runs.
 */
package trips.header

import app.content.ContextInput
import app.content.TripsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pc.w0_2
import queries.ToolbarRequest
import viewmodel.BaseViewModel

internal class ToolbarViewModel(
    override val scope: CoroutineScope,
    private val contextInput: StateFlow<ContextInput>,
    private val tripId: StateFlow<String?>?,
    private val tripItemId: String?,
    private val tripsScreen: TripsScreen,
    // Nullable ids are wrapped as optional query inputs
    query: ToolbarRequest = ToolbarRequest(
        contextInput = contextInput.value,
        tripId = w0_2.c(tripId?.value),
        tripItemId = w0_2.c(tripItemId),
        tripsScreen = tripsScreen,
    )
) : BaseViewModel<ToolbarRequest>(query = query) {
    override fun onStart() {
        // Each flow needs its own launch because StateFlow collection never returns, so a second
        // collect in the same coroutine would never start.
        scope.launch {
            contextInput.collect(ToolbarContextCollector())
        }
        scope.launch {
            // If tripId is null, this coroutine finishes immediately without collecting anything.
            tripId?.collect(ToolbarTripIdCollector())
        }
    }

    inner class ToolbarContextCollector : FlowCollector<ContextInput> {
        override suspend fun emit(value: ContextInput) {
            updateContext(contextInput = value)
        }

        suspend fun updateContext(contextInput: ContextInput) {
            stateManager.update {
                // copy replaces only contextInput and keeps the trip and screen fields of the
                // current request.
                withContext(contextInput, it)
            }
        }

        private fun withContext(contextInput: ContextInput, request: ToolbarRequest) =
            request.copy(contextInput = contextInput)
    }

    inner class ToolbarTripIdCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            updateTripId(tripId = value)
        }

        suspend fun updateTripId(tripId: String?) {
            stateManager.update {
                withTripId(tripId, it)
            }
        }

        private fun withTripId(tripId: String?, request: ToolbarRequest) =
            request.copy(tripId = w0_2.c(tripId))
    }
}
