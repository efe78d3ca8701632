// Stand-in for the AG-UI protocol library's (kotlin-client) subscriber parameters, which no
// served package provides.
package com.agui.client.agent

import com.agui.core.types.BaseEvent
import com.agui.core.types.Message
import com.agui.core.types.RunAgentInput

/** The run's input and its messages so far. */
data class AgentSubscriberParams(val messages: List<Message>, val input: RunAgentInput)

/** A stream event with the run's messages so far. */
data class AgentEventParams(val event: BaseEvent, val messages: List<Message>, val input: RunAgentInput)

/** The run failed with [error]. */
data class AgentRunFailureParams(val error: Throwable, val messages: List<Message>, val input: RunAgentInput)

/** The run's messages changed. */
data class AgentStateChangedParams(val messages: List<Message>, val input: RunAgentInput)

/** A subscriber's change to the run: its new message list, or null to keep it. */
data class AgentStateMutation(val messages: List<Message>? = null)
