// Stand-in for the AG-UI protocol library's (kotlin-core) message types, which no served package
// provides: only the messages and fields the agent chat reads.
package com.agui.core.types

import kotlinx.serialization.json.JsonObject

/** One message of an agent conversation. */
sealed class Message {
    abstract val id: String
}

/** A message the user typed. */
data class UserMessage(override val id: String, val content: String) : Message()

/** A message the system sends on the user's behalf (not shown as typed text). */
data class SystemMessage(override val id: String, val content: String) : Message()

/** The agent's plain text answer. */
data class AssistantMessage(override val id: String, val content: String?) : Message()

/** A component the agent asks the client to draw: its type and its JSON props. */
data class ActivityMessage(
    override val id: String,
    val activityType: String,
    val content: JsonObject,
) : Message()
