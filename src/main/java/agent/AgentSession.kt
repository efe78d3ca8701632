package agent

import kotlinx.coroutines.flow.StateFlow
import messages.ChatMessage
import messages.MessageModel
import renderer.ComponentRenderer

/**
 * Protocol for managing an AI conversation session.
 *
 * This is a general-purpose agent session protocol that provides conversation management 
 * including:
 *  - Sending/receiving messages
 *  - Component rendering
 *  - Session initialization
 *
 * E.g:
 * `
 * agentSession.initializeSession(
 *     config = config,
 *     initialContext = context,
 *     additionalHeaders = mapOf("Authorization" to "Bearer token")
 * )
 *
 * agentSession.sendUserMessage("Hello")
 * `
 *
 */
interface AgentSession {
    /**
     * initialContext is typed Any, so each use case passes its own context shape.
     * additionalHeaders defaults to an empty map, so callers need not pass any headers.
     */
    fun initializeSession(
        config: AgentConversationInitializationConfig,
        initialContext: Any,
        additionalHeaders: Map<String, String> = emptyMap()
    )

    fun sendUserMessage(message: String)
    fun sendSystemMessage(message: String)

    /**
     * Message history. In order of sending to receiving.
     */
    val messages: StateFlow<List<MessageModel>>
    val isLoading: StateFlow<Boolean>
    val sessionStatus: StateFlow<Boolean>

    /**
     * Renders messages.
     */
    val renderers: StateFlow<ChatMessage?>

    /**
     * Assistant's renders (non-client renders only) in the order that were received
     */
    val assistantRenderers: StateFlow<ChatMessage?>
    val context: Any?

    fun setContext(context: Any)

    fun registerRenderer(renderer: ComponentRenderer)
}
