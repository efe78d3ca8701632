/*
 * Starts an agent conversation either from server-side history fetched through the cos client or
 * from freshly generated identifiers. Both paths build a new CCUIAgent carrying session and
 * conversation headers, store it, subscribe the event subscriber and move the provider state to
 * Ready. The remote path also replaces the message store with the returned history. It turns each
 * message into a composable model through renderers from the component registry, and records
 * failures as an Uninitialized state.
 */
package agent

import agent.conversation.ConversationInitializationRequest
import agent.conversation.ConversationInitializationResponse
import agent.conversation.Message
import agui.CCUIAgent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import ccui.provider.state.CCUIMessageState
import ccui.provider.state.ComponentMap
import ccui.provider.state.ProviderState
import agui.CCUIAgentConfig
import messages.ChatMessage
import messages.MessageModel
import messages.UserMessageModel
import providers.ClientInfoProvider
import cos.CosClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import renderer.ComponentRenderer
import retrofit2.Response
import statemanagement.StateHolder
import statemanagement.StateStore
import java.util.UUID

class CCUISessionInitializer(
    val cosClient: CosClient,
    val httpClient: OkHttpClient,
    val clientInfoProvider: ClientInfoProvider,
    val componentRegistry: StateStore<ComponentMap>,
    val agentSubscriber: AgentEventSubscriber,
    aguiClient: StateStore<CCUIAgent?>,
    state: StateStore<ProviderState>,
    messages: StateStore<CCUIMessageState>
) {
    /**
     * Each holder's update hands its lambda the current value and stores the returned one.
     */
    private val stateHolder = StateHolder(state)
    private val aguiClientHolder = StateHolder(aguiClient)
    private val messagesHolder = StateHolder(messages)

    fun initializeSession(
        config: AgentConversationInitializationConfig,
        useCaseContext: Any,
        additionalHeaders: Map<String, String>
    ) {
        // Only the history path fetches anything; the local path leaves stored messages untouched.
        if (config.enableConversationHistory) {
            initializeSessionRemote(config, useCaseContext, additionalHeaders)
        } else {
            initializeSessionLocal(config, additionalHeaders)
        }
    }

    private fun initializeSessionRemote(
        config: AgentConversationInitializationConfig,
        useCaseContext: Any,
        additionalHeaders: Map<String, String>
    ) {
        // Launching on a new IO scope lets initializeSession return before the request completes.
        val scope = CoroutineScope(Dispatchers.IO)

        // Network or serialization exceptions inside the coroutine become an Uninitialized state
        // carrying the exception text.
        scope.launch(CoroutineExceptionHandler { _, e -> stateHolder.update { state -> ProviderState.Uninitialized(state, e.toString()) } }) {
            val response = cosClient.initializeSession(
                ConversationInitializationRequest(
                    config.useCaseId,
                    Json.encodeToJsonElement(serializer(useCaseContext::class.java), useCaseContext)
                ),
                additionalHeaders
            )

            val body = response.body()

            // A successful status with no body also counts as an error, since it carries no IDs.
            if (response.isSuccessful && body != null) {
                handleSuccess(config, additionalHeaders, body)
            } else {
                applyErrorResponse(response)
            }
        }
    }

    private fun initializeSessionLocal(
        config: AgentConversationInitializationConfig,
        additionalHeaders: Map<String, String>
    ) {
        // Fresh random IDs on each call mean a local session starts a new conversation.
        val sessionId = UUID.randomUUID().toString()
        val conversationId = UUID.randomUUID().toString()

        updateAgentClient(config, additionalHeaders, sessionId, conversationId)
        updateSession(config.useCaseId, sessionId, conversationId)
    }

    private fun updateAgentClient(
        config: AgentConversationInitializationConfig,
        additionalHeaders: Map<String, String>,
        sessionId: String,
        conversationId: String
    ) {
        // The stored client is replaced by a new one, and the subscriber is attached only after
        // storing, so it goes to the client just built.
        aguiClientHolder.update { buildAgentClient(config, additionalHeaders, sessionId, conversationId, it) }

        val agentClient = aguiClientHolder.currentState()

        agentClient?.subscribe(agentSubscriber)
    }

    private fun buildAgentClient(
        config: AgentConversationInitializationConfig,
        additionalHeaders: Map<String, String>,
        sessionId: String,
        conversationId: String,
        agent: CCUIAgent?
    ): CCUIAgent {
        // Without an explicit agentUrl, useCaseId billing yields the point-of-sale base plus
        // /api/v1/agent/chat?useCaseId=billing.
        val agentUrl = config.agentUrl ?: "${clientInfoProvider.pointOfSaleUrl}/api/v1/agent/chat?useCaseId=${config.useCaseId}"

        return CCUIAgent(agentUrl, httpClient) { configureHeaders(additionalHeaders, sessionId, conversationId, this) }
    }

    private fun configureHeaders(
        additionalHeaders: Map<String, String>,
        sessionId: String,
        conversationId: String,
        agent: CCUIAgentConfig
    ) {
        // The copy leaves the caller's map intact; the ID headers are written last and overwrite
        // any caller-supplied x-session-id or x-conversation-id.
        val forwardedProps = additionalHeaders.toMutableMap()
        forwardedProps["x-session-id"] = sessionId
        forwardedProps["x-conversation-id"] = conversationId
        agent.headers = forwardedProps
    }

    private fun applyErrorResponse(response: Response<*>) {
        stateHolder.update { state -> errorState(response, state) }
    }

    /**
     * The error text joins status code and error body, so a 404 with body not found gives 404: not
     * found.
     */
    private fun errorState(
        response: Response<*>,
        state: ProviderState
    ) = ProviderState.Uninitialized(state, "${response.code()}: ${response.errorBody()?.string()}")

    private fun handleSuccess(
        config: AgentConversationInitializationConfig,
        additionalHeaders: Map<String, String>,
        body: ConversationInitializationResponse
    ) {
        // By this ordering the provider becomes Ready only after the agent and the history are
        // stored.
        updateAgentClient(config, additionalHeaders, body.sessionId, body.conversationId)
        messagesHolder.update { buildMessages(body, it) }
        updateSession(config.useCaseId, body.sessionId, body.conversationId)
    }

    /**
     * The previous message state is discarded, so the store ends up holding exactly the server
     * history.
     */
    private fun buildMessages(
        body: ConversationInitializationResponse,
        state: CCUIMessageState
    ) = CCUIMessageState(
        messages = body.messages.toSnapshotMessages()
    )

    @Composable
    private fun renderAgentMessage(renderer: ComponentRenderer, agentMessage: Message.ActivityMessage) {
        renderer.Content(agentMessage.content)
    }

    @Composable
    private fun renderTextMessage(message: Message.AssistantMessage) {
        // The renderer is looked up at composition time, and with no markdown renderer registered
        // the message shows nothing.
        componentRegistry.currentState()
            .components["CCUI_TEXT_WITH_MARKDOWN"]
            ?.let { renderer ->
                val props = buildJsonObject {
                    put("text", message.content)
                }

                renderer.Content(props)
            }
    }

    /**
     * Activity messages without a renderer for their type map to null and are dropped; the rest
     * keep server order.
     */
    private fun List<Message>.toSnapshotMessages(): SnapshotStateList<MessageModel> = mapNotNull { message ->
        when (message) {
            is Message.UserMessage -> UserMessageModel(message.messageId, message.content)
            is Message.AssistantMessage -> message.toAssistantUITextMessage()
            is Message.ActivityMessage -> message.toAssistantUIAgentMessage()
        }
    }.toMutableStateList()

    fun Message.ActivityMessage.toAssistantUIAgentMessage(): ChatMessage? =
        componentRegistry.currentState()
            .components[activityType]?.let { renderer ->
                ChatMessage(messageId) {
                    renderAgentMessage(renderer, this)
                }
            }

    private fun Message.AssistantMessage.toAssistantUITextMessage() = ChatMessage(messageId) {
        renderTextMessage(this)
    }

    private fun updateSession(useCaseId: String, sessionId: String, conversationId: String) {
        stateHolder.update { state -> state.withContext(useCaseId, sessionId, conversationId) }
    }

    /**
     * Ready keeps the replaced state's context; only the three identifiers come from the
     * arguments.
     */
    private fun ProviderState.withContext(useCaseId: String, sessionId: String, conversationId: String) =
        ProviderState.Ready(
            useCaseId = useCaseId,
            sessionId = sessionId,
            conversationId = conversationId,
            context = context
        )

    companion object
}
