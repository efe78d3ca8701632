package conversation

import kotlinx.serialization.json.JsonObject

/**
 * A component the agent sends: the renderer registered for [componentType] draws [payload].
 */
data class AssistantMessage(
    override val id: String,
    val componentType: String,
    val payload: JsonObject,
) : ConversationItem
