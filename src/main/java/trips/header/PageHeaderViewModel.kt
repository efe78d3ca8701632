/*
 * Keeps the header's AncillaryRequest in step with the current context and trip id. The default
 * request is seeded from the flows' current values when the view model is built. onStart then
 * launches two coroutines that collect those flows and copy each emitted value into the request
 * held by stateManager, so changes reach the request only after onStart has run.
 */
package trips.header

import app.content.ContextInput
import app.content.TripsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pc.w0_2
import queries.AncillaryRequest
import viewmodel.BaseViewModel

internal class PageHeaderViewModel(
    override val scope: CoroutineScope,
    private val contextInput: StateFlow<ContextInput>,
    private val tripId: StateFlow<String?>?,
    private val tripItemId: String?,
    private val tripsScreen: TripsScreen,
    // Nullable ids are wrapped as optional query inputs
    query: AncillaryRequest = AncillaryRequest(
        contextInput = contextInput.value,
        tripId = w0_2.c(tripId?.value),
        tripItemId = w0_2.c(tripItemId),
        tripsScreen = tripsScreen,
    ),
) : BaseViewModel<AncillaryRequest>(query = query) {
    override fun onStart() {
        // Each flow gets its own launch because collecting a StateFlow never completes, so one
        // collector would otherwise block the other.
        scope.launch {
            contextInput.collect(ContextCollector())
        }
        scope.launch {
            // With no tripId flow this coroutine ends at once, and the trip id keeps its seeded
            // value.
            tripId?.collect(TripIdCollector())
        }
    }

    inner class ContextCollector : FlowCollector<ContextInput> {
        override suspend fun emit(value: ContextInput) {
            updateContext(contextInput = value)
        }

        suspend fun updateContext(contextInput: ContextInput) {
            stateManager.update {
                // Only contextInput changes, and copy keeps the other fields of the current
                // request.
                withContext(contextInput, it)
            }
        }

        private fun withContext(contextInput: ContextInput, request: AncillaryRequest) =
            request.copy(contextInput = contextInput)
    }

    inner class TripIdCollector : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            updateTripId(tripId = value)
        }

        suspend fun updateTripId(tripId: String?) {
            stateManager.update {
                withTripId(tripId, it)
            }
        }

        private fun withTripId(tripId: String?, request: AncillaryRequest) =
            request.copy(tripId = w0_2.c(tripId))
    }
}
