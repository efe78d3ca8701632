package ccui.provider.state

import com.eg.calnovan.providers.TelemetryProvider
import e42.StateStore
import e52.StateCollector
import g75.Flow2
import q14.ActionHandler2
import q14.LogLevel
import app.telemetry.loading.reportError

class TelemetryStateObserver(
    state: StateStore<ProviderState>,
    private val telemetry: TelemetryProvider
) : StateCollector<ProviderState>() {
    /**
     * Holds the previous state. reportSendResult reads it to decide whether a run just ended.
     */
    private var currentState: ProviderState = state.currentState()
    override val stateFlow: Flow2<ProviderState> = state.stateFlow()

    private fun reportError(state: ProviderState.Error) {
        telemetry.reportError(state.event.name, state.errorMessage, mapOf("runId" to state.runId))
    }

    private fun reportAbort(state: ProviderState.Aborted) {
        telemetry.trackEvent(
            ActionHandler2("REQUEST_ABORTED", LogLevel.INFO),
            data = mapOf("abortReason" to state.reason, "threadId" to state.sessionId, "runId" to state.runId)
        )
    }

    private fun reportSendResult(state: ProviderState) {
        // A result is sent only on a move out of Running. For example, Running started at 1000 ms
        // and Ready at 1450 ms gives durationMs "450" and success true.
        when (currentState) {
            is ProviderState.Running -> telemetry.trackEvent(
                ActionHandler2("SEND_USER_TEXT_MESSAGE_RESULT", LogLevel.INFO),
                data = mapOf("durationMs" to (System.currentTimeMillis() - (currentState as ProviderState.Running).runStartTime).toString(), "success" to (state !is ProviderState.Error), "runId" to runId(state))
            )
            else -> {}
        }
    }

    private fun reportInitFailure(state: ProviderState.Uninitialized) {
        // The default Uninitialized state has no message and is not reported.
        state.initializerErrorMessage?.let {
            telemetry.reportError("CONVERSATION_FAILED_TO_INITIALIZE", it)
        }
    }

    override suspend fun onStateChanged(state: ProviderState) {
        when (state) {
            is ProviderState.Uninitialized -> reportInitFailure(state)
            is ProviderState.Aborted -> reportAbort(state)
            is ProviderState.Error -> {
                reportError(state)
                reportSendResult(state)
            }
            is ProviderState.Ready -> reportSendResult(state)
            else -> {}
        }
        // Must run after reporting so that reportSendResult sees the previous state, not this one.
        currentState = state
    }
}
