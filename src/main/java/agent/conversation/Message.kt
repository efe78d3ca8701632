package agent.conversation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One message of a conversation's history, as the conversation service gives it back.
 */
@Serializable
sealed class Message {
    abstract val messageId: String

    @Serializable
    @SerialName("user")
    data class UserMessage(override val messageId: String, val content: String) : Message()

    @Serializable
    @SerialName("assistant")
    data class AssistantMessage(override val messageId: String, val content: String) : Message()

    /** A component: the renderer registered for [activityType] draws [content]. */
    @Serializable
    @SerialName("activity")
    data class ActivityMessage(
        override val messageId: String,
        val activityType: String,
        val content: JsonObject,
    ) : Message()
}
