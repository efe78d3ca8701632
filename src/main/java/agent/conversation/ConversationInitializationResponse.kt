/*
 * Holds the conversation and session identifiers, the initial messages and optional JSON context
 * produced when a conversation starts.
 */
package agent.conversation

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * context may be JSON null, which decodes to Kotlin null.
 */
@Serializable
@SerialName("com.eg.sharedui.agent.ccui.client.cos.models.ConversationInitializationResponse")
public data class ConversationInitializationResponse(
  public val conversationId: String,
  public val sessionId: String,
  public val messages: List<Message>,
  public val context: JsonElement?
)
