/*
 * Pairs a use-case identifier with arbitrary JSON context to request a new conversation, encoded
 * via kotlinx.serialization.
 */
package agent.conversation

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * agentContext stays an untyped JsonElement, so any JSON shape passes through.
 */
@Serializable
@SerialName("com.eg.sharedui.agent.ccui.client.cos.models.ConversationInitializationRequest")
public data class ConversationInitializationRequest(
  public val useCaseId: String,
  public val agentContext: JsonElement
)
