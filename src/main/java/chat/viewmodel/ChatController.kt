/*
 * Defines the contract a chat controller offers: setup with an application context and
 * conversation type, connection and authentication checks, session, notification and push
 * settings, sending whole messages or single elements, reading cached conversations and messages,
 * and observation streams for coach marks, unread counts, socket status and events, chat bot pops
 * and indicator status. Many calls take a conversation id string, while setters such as setMuted
 * or setTypingIndicator take none.
 */
package chat.viewmodel

import android.content.Context
import app.recommendations.ChatBotPops
import app.recommendations.ChatConversation
import app.recommendations.ChatUiState
import chatconfig.CachedMessage
import chatconfig.ChatConfig
import chatstate.ChatFooterStates
import chatstate.ChatMessage
import chatstate.ChatSession
import chatstate.IndicatorStatus
import com.vacsdk.vacwebsocket.model.VacWebsocketType
import conversation.ConversationModel
import g75.d0_2
import g75.e0_2
import g75.i0_2
import g75.s0_2
import outbound.ChatSettings
import outbound.OutboundMessage
import outbound.OutboundMessageElement

interface ChatController {

    /**
     * Items are typed as Any, so each consumer has to check an item's runtime type before using
     * it.
     */
    fun observeEvents(): d0_2<Any>
    fun initialize(
        appContext: Context,
        conversationType: String
    );
    fun startConversationListener()
    val cachedSessions: Map<String, ChatSession>
    /**
     * Nullable, as is conversationId, so readers must handle a missing value.
     */
    val config: ChatSettings?
    val conversationId: String?
    fun setCurrentAuthor(author: String)
    fun setConversation(conversationId: String, conversation: List<ConversationModel.ConversationMessage>)
    fun isConnected(): Boolean
    fun isAuthenticated(): Boolean
    fun clearSession()
    fun setSessionActive(active: Boolean)
    fun setMuted(value: Boolean)
    fun setNotificationSound(notificationSound: Boolean)
    fun setNotificationConfig(notificationConfig: ChatConfig.NotificationConfig?)
    fun getCachedMessages(conversationId: String): List<CachedMessage>
    fun registerPushSubscription(token: String, subscriptionId: String)
    fun updatePushToken(token: String)
    fun setChatCapabilities(chatCapabilities: ChatConfig.ChatCapabilities?)
    /**
     * isSameChat is itself nullable and defaults to false, so implementations get false when
     * callers omit it but must still accept an explicit null.
     */
    fun fetchConversationFromCache(
        conversationId: String,
        isSameChat: Boolean? = false,
    ): s0_2<List<ConversationModel.ConversationMessage>>
    fun reconnect()
    fun resetChat()
    fun setChatFooterStates(chatFooterStates: ChatFooterStates)
    fun setIndicatorStatus(indicatorStatus: IndicatorStatus)
    fun setParticipants(conversationId: String, participants: List<ChatConversation.Participant>?)
    /**
     * Both messageId and status may be null, so implementations must decide what an update with
     * either one missing does.
     */
    fun updateMessageStatus(conversationId: String, messageId: String?, status: String?)
    fun showCoachMark(conversationId: String, chatCoachMark: ChatUiState.CoachMark?)
    fun showChatBotPops(conversationId: String, chatBotPopList: List<ChatBotPops.ChatBotPop>?)
    fun setTypingIndicator(isTyping: Boolean)
    fun fetchMessages(conversationId: String): s0_2<List<ChatMessage>>
    fun sendMessage(conversationId: String, outboundMessage: OutboundMessage)
    fun sendMessageElement(conversationId: String, outboundMessageElement: OutboundMessageElement)
    /**
     * bold defaults to null, so callers may pass only the separator text and timestamp.
     */
    fun updateListWithSeparator(conversationId: String, separatorData: String, timeStamp: String, bold: List<String>? = null)
    fun observeConversationState(conversationId: String): e0_2<ChatUiState.CoachMark>
    fun observeUnreadCount(): e0_2<Int>
    /**
     * Has the same return type as observeSocketEvents, so only the method called tells the two
     * streams apart.
     */
    fun observeSocketStatus(): i0_2<Pair<VacWebsocketType, String>>
    fun observeSocketEvents(): i0_2<Pair<VacWebsocketType, String>>
    fun observeChatBotPops(conversationId: String): e0_2<List<ChatBotPops.ChatBotPop>>
    fun observeIndicatorStatus(): e0_2<IndicatorStatus>
}
