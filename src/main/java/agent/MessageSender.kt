/*
 * Sends user and system messages to the current agent and keeps provider and message state in step
 * with the outcome. Both public send methods go through dispatchMessage. It checks that a session
 * and agent exist, clears transient message fields, builds the context from provider state and
 * registered components, and pushes the agent's reply through a reducer-backed updater. Provider
 * state is read straight from its store and written through a StateHolder wrapper.
 */
package agent

import agui.AGUIState
import agui.CCUIAgent
import agui.UiContext
import ccui.provider.event.ProviderEvent
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ProviderState
import com.agui.core.types.Message
import com.eg.calnovan.providers.TelemetryProvider
import session.AbortReason
import state.CCUIMessageReducer
import statemanagement.StateHolder
import statemanagement.StateStore
import store.StateUpdater
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

class MessageSender(
    messageStateHolder: StateStore<CCUIMessageState>,
    private val agent: StateStore<CCUIAgent?>,
    private val componentRegistry: StateStore<ComponentMap>,
    private val state: StateStore<ProviderState>,
    private val telemetry: TelemetryProvider
) {

    private val stateStore = StateHolder(state)

    /**
     * Both wrappers share one message store: messageStateStore edits fields directly, while
     * messageUpdater feeds agent messages through CCUIMessageReducer, which is built with the
     * component registry.
     */
    private val messageStateStore = StateHolder(messageStateHolder)
    private val messageUpdater = StateUpdater(messageStateHolder, CCUIMessageReducer(componentRegistry))

    /**
     * Only a Running state with an agent present changes. The agent is aborted, and the state
     * becomes Aborted, which holds the previous state and the reason. Any other state, or a
     * missing agent, is left as it is and nothing is aborted.
     */
    fun endSession(reason: AbortReason) {
        val agentValue = agent.value
        stateStore.update { current ->
            when (current) {
                is ProviderState.Running -> {
                    if (agentValue != null) {
                        agentValue.abort()
                        ProviderState.Aborted(current = current, reason = reason)
                    } else {
                        current
                    }
                }

                else -> current
            }
        }
    }

    /**
     * The agent context, when present, is stored under the use-case id, and the registered
     * components always go under "ui". With use-case id "x" and a context set, the map holds the
     * keys "x" and "ui".
     */
    private fun buildContext(): Map<String, Any> {
        val dataBuilder = mutableMapOf<String, Any>()
        val agentContext = state.value.context
        if (agentContext != null) {
            dataBuilder.put(state.value.useCaseId, agentContext)
        }
        dataBuilder.put("ui", UiContext(componentRegistry.value.components))
        return dataBuilder
    }

    /**
     * send is an extension on CCUIAgent taking the message, the session id and the state. Each
     * public method passes its own agent function and shares the checks and error handling.
     */
    internal fun dispatchMessage(
        message: String,
        send: CCUIAgent.(String, String, AGUIState) -> Message
    ) {
        val agentValue = agent.value
        // Calls made before initialisation are reported to telemetry and dropped, so nothing is
        // sent and no state changes.
        if (state.value is ProviderState.Uninitialized || agentValue == null) {
            telemetry.log(
                TelemetryEvent("SESSION_NOT_INITIALIZED", TelemetryLevel.ERROR),
                message = "sendMessage was called before initializeSession",
            )
            return
        }

        // Progress and quick replies are cleared before sending and stay cleared even if the send
        // then fails.
        messageStateStore.update { current ->
            current.copy(progressMessage = null, quickReplies = null)
        }
        try {
            val context = buildContext()
            val item = agentValue.send(
                message,
                state.value.sessionId,
                AGUIState(context)
            )
            messageUpdater.push(item)
        } catch (expected: Exception) {
            // An exception from building the context, sending or pushing turns provider state into
            // Error with SEND_MESSAGE_FAILED. A generic text is used when the exception carries no
            // message.
            stateStore.update { current ->
                ProviderState.Error(
                    current = current,
                    event = ProviderEvent.SEND_MESSAGE_FAILED,
                    errorMessage = expected.message
                        ?: "Unknown error while sending message"
                )
            }
        }
    }

    fun sendSystemMessage(message: String) = dispatchMessage(message, CCUIAgent::sendSystemMessage)

    fun sendUserMessage(message: String) = dispatchMessage(message, CCUIAgent::sendUserMessage)

    companion object
}
