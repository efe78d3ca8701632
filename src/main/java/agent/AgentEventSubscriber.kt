/*
 * Listens to an agent client's run and event callbacks and turns them into updates of the
 * provider, message and component state stores. Run lifecycle callbacks move ProviderState through
 * Running, Ready and Error via one StateHolder. Message changes for the current session go to a
 * StateUpdater driven by CCUIMessageReducer. Activity snapshot and delta events are answered with
 * a rewritten message list, while run errors, unmatched deltas and exceptions become Error states.
 */
package agent

import com.agui.client.agent.AgentEventParams
import com.agui.client.agent.AgentRunFailureParams
import com.agui.client.agent.AgentStateChangedParams
import com.agui.client.agent.AgentStateMutation
import com.agui.client.agent.AgentSubscriber
import com.agui.client.agent.AgentSubscriberParams
import com.agui.core.types.ActivityDeltaEvent
import com.agui.core.types.ActivityMessage
import com.agui.core.types.ActivitySnapshotEvent
import com.agui.core.types.Message
import com.agui.core.types.RunErrorEvent

import ccui.provider.event.ProviderEvent

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import state.CCUIMessageReducer
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ProviderState

import statemanagement.StateHolder
import statemanagement.StateStore
import store.StateUpdater

class AgentEventSubscriber(
    state: StateStore<ProviderState>,
    messageStateHolder: StateStore<CCUIMessageState>,
    componentRegistry: StateStore<ComponentMap>
) : AgentSubscriber {
    /**
     * Each pushed Message is folded into the message store by CCUIMessageReducer, which reads the
     * component registry store.
     */
    private val messageRenderer: StateUpdater<CCUIMessageState, Message> = StateUpdater(
        messageStateHolder,
        CCUIMessageReducer(componentRegistry)
    )

    private val stateHolder: StateHolder<ProviderState> = StateHolder(state)

    override suspend fun onMessagesChanged(params: AgentStateChangedParams) {
        // Messages are forwarded only when the run's thread id equals the session id held in
        // provider state. Only the newest message is pushed, and last() throws if that list is
        // empty.
        val isUserInput = params.input.threadId == stateHolder.currentState().sessionId

        if (isUserInput) {
            messageRenderer.push(params.messages.last())
        }
    }

    override suspend fun onRunFailed(params: AgentRunFailureParams): AgentStateMutation? {
        // The Error state wraps the current state, and a null error message is replaced by fixed
        // fallback text.
        stateHolder.update { current ->
            ProviderState.Error(current, ProviderEvent.RUN_FAILED, params.error.message ?: "Run failed with an unknown error")
        }

        return null
    }

    override suspend fun onRunInitialized(params: AgentSubscriberParams): AgentStateMutation? {
        stateHolder.update { current ->
            ProviderState.Running(current, params.input.runId, System.currentTimeMillis())
        }

        return super.onRunInitialized(params)
    }

    override suspend fun onRunFinalized(params: AgentSubscriberParams): AgentStateMutation? {
        stateHolder.update { current ->
            ProviderState.Ready(current)
        }

        return super.onRunFinalized(params)
    }

    override suspend fun onEvent(params: AgentEventParams): AgentStateMutation? {
        // Only this handler catches exceptions. A failure in any branch, for example snapshot
        // content that is not a JSON object, becomes an UNKNOWN_FAILURE Error state, and the event
        // yields no mutation.
        return try {
            when (val event = params.event) {
                is RunErrorEvent -> {
                    onRunError(event)
                }

                is ActivitySnapshotEvent -> {
                    appendNewMessage(event, params.messages)
                }

                is ActivityDeltaEvent -> {
                    onActivityDelta(event, params.messages)
                }

                else -> null
            }
        } catch (e: Exception) {
            stateHolder.update { current ->
                ProviderState.Error(current, ProviderEvent.UNKNOWN_FAILURE, e.message ?: "An unexpected error occurred")
            }
            null
        }
    }

    private fun onRunError(event: RunErrorEvent): AgentStateMutation? {
        stateHolder.update { current ->
            ProviderState.Error(current, ProviderEvent.RUN_ERROR_ENCOUNTERED, event.message)
        }
        return null
    }

    private fun appendNewMessage(
        event: ActivitySnapshotEvent,
        messages: List<Message>
    ): AgentStateMutation {
        // The snapshot's id, type and content become a new ActivityMessage appended to a copy of
        // the list. No existing id is checked, so a repeated snapshot adds a second entry, and a
        // later delta patches only the first match.
        val updatedMessages = messages.toMutableList()
        updatedMessages.add(
            ActivityMessage(
                event.messageId,
                event.activityType,
                event.content.jsonObject
            )
        )
        return AgentStateMutation(messages = updatedMessages)
    }

    private fun onActivityDelta(
        event: ActivityDeltaEvent,
        messages: List<Message>
    ): AgentStateMutation? {
        // indexOfFirst yields -1 when no ActivityMessage has the event's id, which leads to the
        // Error state below.
        val activityMessageIndex = messages.indexOfFirst { message ->
            message is ActivityMessage && message.id == event.messageId
        }

        if (activityMessageIndex >= 0) {
            val updatedMessages = messages.toMutableList()
            // Only the matched entry in the copy is replaced, with the same id and type and
            // patched content, while the incoming list stays unchanged.
            updatedMessages[activityMessageIndex] = (updatedMessages[activityMessageIndex] as ActivityMessage)
                .applyPatchToMessage(event.patch)

            return AgentStateMutation(messages = updatedMessages)
        }

        stateHolder.update { current ->
            ProviderState.Error(
                current,
                ProviderEvent.NO_MESSAGE_FOR_ACTIVITY_DELTA,
                "Received activity delta for unknown activity snapshot message"
            )
        }

        return null
    }

    private fun ActivityMessage.applyPatchToMessage(
        patch: JsonElement
    ) = ActivityMessage(
        this.id,
        this.activityType,
        this.content.applyPatch(patch)
    )

    private fun JsonObject.applyPatch(patch: JsonElement): JsonObject = applyJsonPatch(this, patch)
}
