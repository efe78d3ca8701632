// Stand-in for the AG-UI protocol library's (kotlin-core) run input, which no served package
// provides.
package com.agui.core.types

import kotlinx.serialization.json.JsonElement

/** What a run sends to the agent: the thread, the run, the messages so far and the client state. */
data class RunAgentInput(
    val threadId: String,
    val runId: String,
    val messages: List<Message>,
    val state: JsonElement,
)
