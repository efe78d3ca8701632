package agent

import app.telemetry.loading.reportFailure
import ccui.provider.event.ProviderEvent
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.CCUIMessageStateReducer
import ccui.provider.state.ComponentMap
import ccui.provider.state.ProviderState
import ccui.store.StateHolder
import ccui.store.StateStore
import ccui.store.StateUpdater
import com.agui.core.types.Message
import com.eg.sharedui.agent.ccui.client.agui.AGUIState
import com.eg.sharedui.agent.ccui.client.agui.AbortReason
import com.eg.sharedui.agent.ccui.client.agui.DataResult
import com.eg.sharedui.agent.ccui.client.agui.TripViewModel
import com.eg.sharedui.agent.ccui.client.agui.UiContext
import com.eg.calnovan.providers.TelemetryProvider

class MessageSender(
    messageStateHolder: StateStore<CCUIMessageState>,
    private val agent: StateStore<TripViewModel?>,
    private val componentRegistry: StateStore<ComponentMap>,
    private val state: StateStore<ProviderState>,
    private val telemetry: TelemetryProvider
) {

    private val stateStore = StateHolder(state)

    private val messageStateStore = StateHolder(messageStateHolder)
    /**
     * The reducer gets the component registry so that pushed messages can be reduced against the
     * current components.
     */
    private val messageUpdater = StateUpdater(messageStateHolder, CCUIMessageStateReducer(componentRegistry))

    fun endSession(reason: AbortReason) {
        // The agent is read once, outside the update. The session is aborted only from Running
        // with an agent present, and all other states stay as they are.
        val agentValue = agent.value
        stateStore.update { current ->
            when (current) {
                is ProviderState.Running -> {
                    // abort() is called inside the state update, at the same time as the switch to
                    // Aborted.
                    if (agentValue != null) {
                        agentValue.abort()
                        ProviderState.Aborted(prev = current, reason = reason)
                    } else {
                        current
                    }
                }

                else -> current
            }
        }
    }

    private fun buildContext(): DataResult {
        val dataBuilder = DataResult.ErrorResult()
        val agentContext = state.value.context
        if (agentContext != null) {
            // The context is stored under the use case id only when it is set. The "ui" entry is
            // always added.
            dataBuilder.put(state.value.useCaseId, agentContext)
        }
        dataBuilder.put("ui", UiContext(componentRegistry.value.components))
        return dataBuilder.build()
    }

    internal fun dispatchMessage(
        message: String,
        send: TripViewModel.(String, String, AGUIState) -> Message
    ) {
        val agentValue = agent.value
        // Sending before a session exists is reported to telemetry and dropped, with no state
        // change.
        if (state.value is ProviderState.Uninitialized || agentValue == null) {
            telemetry.reportFailure(
                code = "SESSION_NOT_INITIALIZED",
                message = "sendMessage was called before initializeSession",
            )
            return
        }

        // The message state is reset before the send, so the reset also stays in place when
        // sending throws.
        messageStateStore.update { current ->
            current.copy(null, null)
        }
        try {
            val context = buildContext()
            val item = agentValue.send(
                message,
                state.value.sessionId,
                AGUIState(context)
            )
            // The message is pushed only after the send succeeds.
            messageUpdater.push(item)
        } catch (expected: Exception) {
            stateStore.update { current ->
                ProviderState.Error(
                    prev = current,
                    code = ProviderEvent.SEND_MESSAGE_FAILED,
                    message = expected.message
                        ?: "Unknown error while sending message"
                )
            }
        }
    }

    fun sendSystemMessage(message: String) = dispatchMessage(message, TripViewModel::sendSystemMessage)

    fun sendUserMessage(message: String) = dispatchMessage(message, TripViewModel::sendUserMessage)

    companion object
}
