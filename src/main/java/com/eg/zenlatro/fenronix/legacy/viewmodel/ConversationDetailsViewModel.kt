package com.eg.zenlatro.fenronix.legacy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ContextInput2
import app.conversation.analytics.ConversationDetailsAnalytics
import app.conversation.events.ConversationRefreshEvent
import app.conversation.interactions.MessageInteraction
import app.conversation.mapping.toMessageModel
import app.conversation.model.MessageModel
import app.graphql.fragment.ConversationSettings
import com.apollographql.apollo3.ApolloClient
import com.bex.graphqlmodels.FenroNixConversationViewQuery
import com.bex.graphqlmodels.FenroNixSendMessageMutation
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import scopes.Navigator
import signals.SignalProvider
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel

/**
 * The messages of one conversation (newest first), seeded by each answer of the conversation
 * query and changed by the messages the user sends: a sent message shows at once as "sending",
 * then as the server stored it, under the id it showed with, so that the list keeps its row (and
 * the conversation is told changed on the event bus), or as
 * "failed" (told to analytics and telemetry) so that it can be sent again under the same id.
 */
class ConversationDetailsViewModel(
    private val apolloClient: ApolloClient,
    private val conversationId: String,
    val analytics: ConversationDetailsAnalytics,
    val telemetryProvider: TelemetryProvider,
    private val eventBus: SignalProvider,
) : ViewModel() {
    private val mutableMessages = MutableStateFlow<List<MessageModel>>(emptyList())
    val messages: StateFlow<List<MessageModel>> = mutableMessages

    fun setMessages(messages: List<MessageModel>) {
        mutableMessages.value = messages
    }

    /**
     * Sends [text] with [attachments] through [sendAction] ([messageId] given: the failed message
     * of that id is sent again). Without a send action, or in a read-only conversation, nothing
     * goes out and the error is logged.
     */
    fun sendMessage(
        text: String,
        messageId: String?,
        sendAction: FenroNixConversationViewQuery.SendAction?,
        settings: ConversationSettings,
        attachments: List<AttachmentUploadResponse>,
        contextInput: ContextInput2,
        @Suppress("UNUSED_PARAMETER") viewMetadata: Navigator,
        replyToId: String?,
    ) {
        if (sendAction == null || settings.readOnly) {
            telemetryProvider.logEvent(SEND_ERROR, mapOf("message" to "The conversation takes no message"))
            return
        }
        val id = messageId ?: UUID.randomUUID().toString()
        update(id, MessageModel(id, text, attachments, isOutgoing = true, status = MessageModel.Status.SENDING))
        viewModelScope.launch {
            val mutation = FenroNixSendMessageMutation(contextInput, conversationId, sendAction.channel, id, text, attachments.map { it.id }, replyToId)
            val response = try {
                apolloClient.mutation(mutation).execute()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            val sent = response?.data?.sendMessage
            if (sent != null && response.errors.isNullOrEmpty()) {
                update(id, sent.toMessageModel().copy(id = id))
                analytics.trackMessageSent(attachments.size)
                eventBus.publish(ConversationRefreshEvent(conversationId))
            } else {
                update(id, MessageModel(id, text, attachments, isOutgoing = true, status = MessageModel.Status.FAILED))
                analytics.trackMessageFailed()
                telemetryProvider.logEvent(
                    SEND_ERROR,
                    mapOf("message" to (response?.errors?.firstOrNull()?.message ?: "The message was not sent")),
                )
            }
        }
    }

    fun onMessageInteraction(
        @Suppress("UNUSED_PARAMETER") viewMetadata: Navigator,
        @Suppress("UNUSED_PARAMETER") contextInput: ContextInput2,
        interaction: MessageInteraction,
    ) {
        analytics.trackInteraction(interaction)
    }

    /** Puts [message] in place of the message of [id], or first (newest) when there is none. */
    private fun update(id: String, message: MessageModel) {
        val list = mutableMessages.value
        val index = list.indexOfFirst { it.id == id }
        mutableMessages.value = if (index < 0) listOf(message) + list else list.toMutableList().also { it[index] = message }
    }

    private companion object {
        val SEND_ERROR = TelemetryEvent("SharedUIAndroid_FenroNixSendMessageMutation", TelemetryLevel.ERROR)
    }
}
