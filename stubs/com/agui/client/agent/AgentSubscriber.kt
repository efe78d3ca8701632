// Stand-in for the AG-UI protocol library's (kotlin-client) run subscriber, which no served
// package provides: the hooks the agent chat overrides, each returning an optional mutation.
package com.agui.client.agent

interface AgentSubscriber {
    suspend fun onRunInitialized(params: AgentSubscriberParams): AgentStateMutation? = null

    suspend fun onRunFailed(params: AgentRunFailureParams): AgentStateMutation? = null

    suspend fun onRunFinalized(params: AgentSubscriberParams): AgentStateMutation? = null

    suspend fun onEvent(params: AgentEventParams): AgentStateMutation? = null

    suspend fun onMessagesChanged(params: AgentStateChangedParams) {}
}
