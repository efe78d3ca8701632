// Stand-in for the AG-UI protocol library's (kotlin-core) stream events, which no served package
// provides: only the events the agent chat handles.
package com.agui.core.types

import kotlinx.serialization.json.JsonElement

/** One event of an agent run's stream. */
sealed class BaseEvent

/** The run failed on the agent's side. */
data class RunErrorEvent(val message: String, val code: String? = null) : BaseEvent()

/** A whole component message ([content] its props). */
data class ActivitySnapshotEvent(
    val messageId: String,
    val activityType: String,
    val content: JsonElement,
) : BaseEvent()

/** A JSON patch (RFC 6902) to an earlier component message. */
data class ActivityDeltaEvent(val messageId: String, val patch: JsonElement) : BaseEvent()

/** A piece of the agent's text answer [messageId]. */
data class TextMessageContentEvent(val messageId: String, val delta: String) : BaseEvent()
