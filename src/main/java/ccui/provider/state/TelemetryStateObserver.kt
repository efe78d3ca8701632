/*
 * Turns provider state transitions into telemetry records. The collector passes each new state to
 * onStateChanged, which logs initialization failures, aborts and errors, then stores that state as
 * currentState. The send-result event depends on this order: it reads currentState before the
 * state is overwritten, so its duration and run id come from the state that came before the Ready
 * or Error.
 */
package ccui.provider.state

import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.flow.Flow
import store.StateCollector
import statemanagement.StateStore
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class TelemetryStateObserver(
    state: StateStore<ProviderState>,
    private val telemetry: TelemetryProvider
) : StateCollector<ProviderState>() {
    /**
     * Seeded from the store so that the first transition is compared against the state that
     * already exists.
     */
    private var currentState: ProviderState = state.currentState()
    override val stateFlow: Flow<ProviderState> = state.stateFlow()

    private fun reportError(state: ProviderState.Error) {
        telemetry.log(TelemetryEvent(state.event.name, TelemetryLevel.ERROR), mapOf("runId" to state.runId), state.errorMessage)
    }

    private fun reportAbort(state: ProviderState.Aborted) {
        telemetry.logEvent(
            TelemetryEvent("REQUEST_ABORTED", TelemetryLevel.INFO),
            data = mapOf("abortReason" to state.reason.name, "threadId" to state.sessionId, "runId" to state.runId)
        )
    }

    /**
     * Fires only when the previous state was Running. For example, with runStartTime 1000 and an
     * Error arriving at 1500, it logs durationMs "500" and success "false". Ready after Ready logs
     * nothing.
     */
    private fun reportSendResult(state: ProviderState) {
        when (currentState) {
            is ProviderState.Running -> telemetry.logEvent(
                TelemetryEvent("SEND_USER_TEXT_MESSAGE_RESULT", TelemetryLevel.INFO),
                data = mapOf("durationMs" to (System.currentTimeMillis() - (currentState as ProviderState.Running).runStartTime).toString(), "success" to (state !is ProviderState.Error).toString(), "runId" to runId(currentState))
            )
            else -> {}
        }
    }

    private fun reportInitFailure(state: ProviderState.Uninitialized) {
        // An Uninitialized state without a message, such as the default one, produces no log.
        state.initializerErrorMessage?.let {
            telemetry.log(TelemetryEvent("CONVERSATION_FAILED_TO_INITIALIZE", TelemetryLevel.ERROR), message = it)
        }
    }

    override suspend fun onStateChanged(state: ProviderState) {
        when (state) {
            is ProviderState.Uninitialized -> reportInitFailure(state)
            is ProviderState.Aborted -> reportAbort(state)
            is ProviderState.Error -> {
                reportError(state)
                // An Error yields two records: the error itself and a failed send result.
                reportSendResult(state)
            }
            is ProviderState.Ready -> reportSendResult(state)
            else -> {}
        }
        // Must run last so that reportSendResult sees the previous state and not the current one.
        currentState = state
    }
}
