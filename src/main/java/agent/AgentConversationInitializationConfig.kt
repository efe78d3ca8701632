/*
 * Holds options that choose how and where an agent conversation starts.
 */
package agent

data class AgentConversationInitializationConfig(
    val useCaseId: String,
    val conversationId: String? = null,
    val enableConversationHistory: Boolean = false,
    val agentUrl: String? = null,
    val lazyInit: Boolean = false
)
