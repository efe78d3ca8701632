package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cards.DashboardViewModel
import app.content.ContextInput2
import app.graphql.Response2
import app.notification.NotificationInteractionModel
import app.recommendations.ConversationLoader
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import events.ConversationSignal
import graphql.MessageMetadata
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import messagemodel.DataResult
import query.ConversationQuery
import scopes.Navigator
import signals.SignalProvider

/**
 * The state of a conversation's message list: the messages of the last query answer, followed by
 * the user's messages not yet stored by the server (being sent, or failed and to be sent again).
 * The state starts as loading; a failed query is the error state, an unknown conversation too.
 */
class ConversationDetailMessagesListViewModel(
    private val dataSource: MessagesDataSource,
    private val signalProvider: SignalProvider,
) : ViewModel() {

    class Factory(
        private val dataSource: MessagesDataSource,
        private val signalProvider: SignalProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ConversationDetailMessagesListViewModel(dataSource, signalProvider) as T
    }

    private val state = MutableStateFlow<Response2<ConversationLoader>>(Response2.LoadingResponse(null))
    val uiState: StateFlow<Response2<ConversationLoader>> = state.asStateFlow()

    /** The last conversation the query gave, and the user's unsent messages after it. */
    private var conversation: ConversationQuery.Conversation? = null
    private var unsent: List<DataResult> = emptyList()

    /** Takes a query answer: loading, the conversation's messages, or an error. */
    fun collectQueryState(response: Response2<ConversationQuery.Data>) {
        when (response) {
            is Response2.Loading -> state.value = Response2.LoadingResponse(state.value.data)
            is Response2.Error -> state.value = Response2.ErrorResponse<ConversationLoader>(null, response.throwable, response.errors)
            is Response2.Success -> {
                val loaded = response.data.conversation
                if (loaded == null) {
                    conversation = null
                    state.value = Response2.ErrorResponse<ConversationLoader>(null, IllegalStateException("unknown conversation"))
                } else {
                    conversation = loaded
                    // A message the server now holds is no longer shown as unsent.
                    unsent = unsent.filterNot { pending -> loaded.messages.any { it.id == pending.messageId } }
                    publish()
                }
            }
        }
    }

    /**
     * Shows the message as being sent, then sends it: the server's message takes its place, or it
     * is marked failed (to be sent again with the trigger "RETRY"). A failed message sent again is
     * taken off first.
     */
    fun sendMessage(
        conversationId: String,
        message: String,
        callTrigger: String?,
        attachments: List<AttachmentUploadResponse>,
        contextInput: ContextInput2,
        viewMetadata: Navigator?,
    ) {
        if (conversation == null) return
        unsent = unsent.filterNot { it.hasFailed && it.messageText == message && it.uploadedAttachments == attachments }
        val pending = DataResult(
            messageId = UUID.randomUUID().toString(),
            text = message,
            isOutgoing = true,
            attachments = attachments.mapNotNull { it.url },
            isSending = true,
            callTrigger = callTrigger,
            uploadedAttachments = attachments,
        )
        unsent = unsent + pending
        publish()
        viewModelScope.launch {
            val sent = try {
                dataSource.sendMessage(contextInput, conversationId, message, attachments, callTrigger)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            unsent = if (sent == null) {
                unsent.map { if (it.messageId == pending.messageId) it.copy(isSending = false, hasFailed = true, callTrigger = RETRY) else it }
            } else {
                unsent.map { if (it.messageId == pending.messageId) it.copy(messageId = sent.id, text = sent.text ?: message, isSending = false) else it }
            }
            publish()
        }
    }

    /** Sends an action taken on a message (an incomplete one is dropped), then loads the conversation again. */
    fun onActionPerformed(viewMetadata: Navigator?, contextInput: ContextInput2, interaction: NotificationInteractionModel) {
        if (interaction.isIncomplete()) return
        viewModelScope.launch {
            try {
                dataSource.sendInteraction(interaction.toEvent(contextInput))
                triggerForceRefreshQueries()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The action stays untaken; the message keeps its calls to action.
            }
        }
    }

    /** Has the conversation's query fetched again (the list hears a [ConversationSignal]). */
    fun triggerForceRefreshQueries() {
        signalProvider.publish(ConversationSignal())
    }

    private fun publish() {
        val loaded = conversation ?: return
        val messages = loaded.messages.map { DataResult(messageId = it.id, text = it.text, isOutgoing = it.outgoing) } + unsent
        val input = loaded.messageInput?.let {
            DashboardViewModel(label = it.label, placeholder = it.placeholder, maxLines = it.maxLines, maxLength = it.maxLength, sendButtonModel = it.sendButtonText)
        }
        state.value = Response2.SuccessResponse(ConversationLoader(messages, MessageMetadata(loaded.lastReadMessageId), null, input))
    }

    private companion object {
        const val RETRY = "RETRY"
    }
}
