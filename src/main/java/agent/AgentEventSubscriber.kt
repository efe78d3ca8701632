package agent

import com.agui.client.agent.AgentEventParams
import com.agui.client.agent.AgentRunFailureParams
import com.agui.client.agent.AgentStateChangedParams
import com.agui.client.agent.AgentStateMutation
import com.agui.client.agent.AgentSubscriber
import com.agui.client.agent.AgentSubscriberParams
import com.agui.core.types.ActivityMessage

import conversation.FailureReason

import i85.l_2
import i85.n_2

import state.CCUIMessageReducer
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ProviderState

import store.StateHolder
import store.StateReducer
import store.StateStore

import vb.a_2
import vb.c_2
import vb.x_2

/**
 * Mirrors the agent run lifecycle into ProviderState and turns activity events into message list
 * mutations.
 */
class AgentEventSubscriber(
    state: StateStore<ProviderState>,
    messageStateHolder: StateStore<CCUIMessageState>,
    componentRegistry: StateStore<ComponentMap>
) : AgentSubscriber {
    /**
     * Messages pass through CCUIMessageReducer, which reads from componentRegistry.
     */
    private val messageRenderer: StateReducer<CCUIMessageState, x_2> = StateReducer(
        messageStateHolder,
        CCUIMessageReducer(componentRegistry)
    )

    private val stateHolder: StateHolder<ProviderState> = StateHolder(state)

    override suspend fun onMessagesChanged(params: AgentStateChangedParams) {
        // Messages are rendered only when params.input.m() equals the current threadId; otherwise
        // the change is ignored.
        val isUserInput = params.input.m() == stateHolder.currentState().threadId()

        if (isUserInput) {
            // Only the newest message is rendered; an empty list makes last() throw here, outside
            // any catch.
            messageRenderer.render(params.messages.last())
        }
    }

    override suspend fun onRunFailed(params: AgentRunFailureParams): AgentStateMutation? {
        // A null error message falls back to fixed text, so the Error state always carries one.
        stateHolder.update { current ->
            ProviderState.Error(current, FailureReason.RUN_FAILED, params.error.message ?: "Run failed with an unknown error")
        }

        return null
    }

    override suspend fun onRunInitialized(params: AgentSubscriberParams): AgentStateMutation? {
        stateHolder.update { current ->
            ProviderState.Running(current, params.input.k(), System.currentTimeMillis())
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
        // Any exception from the handlers becomes an UNKNOWN_FAILURE error state with no mutation
        // instead of propagating to the caller.
        return try {
            when (val event = params.event) {
                is vb.h0_2 -> {
                    onRunError(event)
                }

                is c_2 -> {
                    appendNewMessage(event, params.messages)
                }

                is a_2 -> {
                    onActivityDelta(event, params.messages)
                }

                else -> null
            }
        } catch (e: Exception) {
            stateHolder.update { current ->
                ProviderState.Error(current, FailureReason.UNKNOWN_FAILURE, e.message ?: "An unexpected error occurred")
            }
            null
        }
    }

    private fun onRunError(event: vb.h0_2): AgentStateMutation? {
        stateHolder.update { current ->
            ProviderState.Error(current, FailureReason.RUN_ERROR_ENCOUNTERED, event.h())
        }
        return null
    }

    private fun appendNewMessage(
        event: c_2,
        messages: List<x_2>
    ): AgentStateMutation {
        // The incoming list is copied rather than changed; the mutation carries the full new list
        // with the activity message appended last.
        val updatedMessages = messages.toMutableList()
        updatedMessages.add(
            ActivityMessage(
                event.j(),
                event.h(),
                n_2.j(event.i())
            )
        )
        return AgentStateMutation(messages = updatedMessages)
    }

    private fun onActivityDelta(
        event: a_2,
        messages: List<x_2>
    ): AgentStateMutation? {
        // If several activity messages share the id, only the first one is patched.
        val activityMessageIndex = messages.indexOfFirst { message ->
            message is ActivityMessage && message.d() == event.h()
        }

        if (activityMessageIndex >= 0) {
            val updatedMessages = messages.toMutableList()
            // Replaced at the same index, so message order is kept.
            updatedMessages[activityMessageIndex] = (updatedMessages[activityMessageIndex] as ActivityMessage)
                .applyPatchToMessage(event.i())

            return AgentStateMutation(messages = updatedMessages)
        }

        // A delta with no matching snapshot message is reported as an error and yields no
        // mutation.
        stateHolder.update { current ->
            ProviderState.Error(
                current,
                FailureReason.NO_MESSAGE_FOR_ACTIVITY_DELTA,
                "Received activity delta for unknown activity snapshot message"
            )
        }

        return null
    }

    private fun ActivityMessage.applyPatchToMessage(
        patch: l_2
    ) = ActivityMessage(
        this.d(),
        this.j(),
        this.i().applyPatch(patch)
    )

    private fun i85.h0_2.applyPatch(patch: l_2): i85.h0_2 = applyJsonPatch(this, patch)
}
