/*
 * Holds the message list of a conversation detail screen as a Response2 state. collectQueryState
 * turns loader responses into loading, error or success states. sendMessage passes the thread
 * metadata to SendMessageViewModel along with two callbacks. The first appends a pending local
 * message, and the second later updates that message by its id. updateMessageState, which the base
 * class calls for interactions, goes through the same update path. Every list edit ends in
 * setMessageList, which needs state data to be present. So edits only work after a success
 * response has stored a ConversationDetailState.
 */
package app.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.fenronix.ui.DefaultComposables
import app.content.ContextInput2
import app.content.MessageAlignment
import app.conversation.state.ConversationDetailState
import app.events.ConversationSignal
import app.graphql.Response2
import app.recommendations.ConversationLoader
import app.signals.SignalProvider
import app.text.TextBody
import com.bex.graphqlmodels.fragment.FenroNixMessageFragment
import com.bex.graphqlmodels.fragment.MessageContent
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import com.eg.zenlatro.fenronix.model.cc.ConversationDetailModel
import com.eg.zenlatro.fenronix.model.cc.ConversationState
import app.cards.InboxMessageDescription
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import scopes.Navigator
import calnovan.telemetry.TelemetryEvent
import calnovan.telemetry.TelemetrySeverity
import calnovan.viewmodel.MutationViewModel2

class ConversationMessageViewModel(
    private val sendMessageViewModel: SendMessageViewModel,
    mutationsViewModel: MutationViewModel2,
    private val telemetryProvider: TelemetryProvider,
    signalProvider: SignalProvider
) : InteractionViewModel(mutationsViewModel, signalProvider) {
    /**
     * Starts as loading with null data. Until a success arrives, sendMessage only reports an
     * error, and list edits must not run.
     */
    private val mutableMessagesState =
        MutableStateFlow<Response2<ConversationDetailState>>(
            Response2.LoadingResponse(null)
        )
    val uiState: StateFlow<Response2<ConversationDetailState>> = mutableMessagesState

    /**
     * Updates the last message whose messageId matches, and does nothing if none matches. When a
     * fragment is given, a new model is built from it, but it keeps the old local messageId, so
     * later lookups by that id still find it. Without a fragment, only the status changes.
     */
    private fun updateStatusInMessageList(
        messageId: String,
        state: ConversationState,
        newMessageFragment: FenroNixMessageFragment? = null
    ) {
        invokeWithMessageIndex(messageId) { index, convToUpdate ->
            val conversationDetailModel = newMessageFragment?.let {
                ConversationDetailModel(newMessageFragment).copy(
                    messageId = convToUpdate.messageId, status = state
                )
            } ?: convToUpdate.copy(
                status = state
            )
            // The !! holds here because the index was just found in this same list.
            val messages = mutableMessagesState.value.data?.messages?.toMutableList()!!
            messages[index] = conversationDetailModel
            setMessageList(messages)
        }
    }

    /**
     * Example: msg "hi" with no attachments gives one text item "hi", images set to null by
     * takeUnless, and documents built from the empty list.
     */
    private fun appendNewLoadingMessageInList(
        generatedMessageId: String,
        msg: String,
        uploadedAttachments: List<AttachmentUploadResponse>
    ) {
        // Add loading message to the messageList
        val messageWithAttachment = InboxMessageDescription(
            textList = listOf(
                MessageContent("", null, TextBody(msg, null), null, null)
            )
        )
        // The id comes from the caller, so updateStatusInMessageList can later find this Pending
        // entry and replace it.
        val loadingMessage = ConversationDetailModel(
            messageId = generatedMessageId,
            message = msg,
            contentItems = messageWithAttachment,
            status = ConversationState.Pending,
            alignment = MessageAlignment.RIGHT,
            images = DefaultComposables.toImageAttachments(uploadedAttachments)
                .takeUnless { uploadedAttachments.isEmpty() },
            documents = DefaultComposables.toDocumentAttachments(
                uploadedAttachments
            )
        )
        // orEmpty lets the first message be added to an empty list. setMessageList still needs the
        // state data itself to be present.
        val newMutableList = mutableMessagesState.value.data?.messages.orEmpty()
            .toMutableList().apply { add(loadingMessage) }
        setMessageList(newMutableList)
    }

    /**
     * indexOfLast picks the newest entry when ids repeat. If the data is null or no entry matches,
     * the index is -1 and the callback is not called.
     */
    private fun invokeWithMessageIndex(
        msgId: String,
        callback: (Int, ConversationDetailModel) -> Unit
    ) {
        val messageIndex =
            mutableMessagesState.value.data?.messages?.orEmpty()
                ?.indexOfLast { it.messageId == msgId } ?: -1
        if (messageIndex >= 0) {
            callback.invoke(
                messageIndex,
                mutableMessagesState.value.data!!.messages[messageIndex]
            )
        }
    }

    /**
     * Runs the same update path that SendMessageViewModel uses when it reports a sent message.
     */
    override fun updateMessageState(
        messageId: String,
        state: ConversationState,
        updatedMessage: FenroNixMessageFragment?
    ) = updateStatusInMessageList(messageId, state, updatedMessage)

    /**
     * Needs the thread from a loaded state. Without it, nothing is sent, no pending message is
     * appended, and only an error is logged.
     */
    fun sendMessage(
        conversationId: String,
        message: String,
        messageId: String?,
        uploadAttachments: List<AttachmentUploadResponse>,
        contextInput: ContextInput2,
        viewMetadata: Navigator?
    ) {
        val metadataFragment = mutableMessagesState.value.data?.thread
        if (metadataFragment != null) {
            // The private list editors are passed as function references, so SendMessageViewModel
            // decides when the pending message is appended and when it is updated.
            sendMessageViewModel.sendMessage(
                conversationId = conversationId,
                outboundMessage = message,
                clientMessageId = messageId,
                metadataFragment = metadataFragment,
                uploadAttachments = uploadAttachments,
                fragment = contextInput,
                viewMetadata = viewMetadata,
                notificationInteraction = null,
                recommendationDetails = null,
                updateSentMessage = ::updateStatusInMessageList,
                appendLoadingMessage = ::appendNewLoadingMessageInList
            )
        } else {
            reportSendMessageError()
        }
    }

    fun reportSendMessageError() {
        telemetryProvider.logEvent(
            TelemetryEvent(
                name = "ConversationDetailSendMessageMutationError",
                severity = TelemetrySeverity.ERROR
            ),
            mapOf("message" to "Metadata fragment is null"),
            throwable = null
        )
    }

    // Always replaces the state with a success state carrying the new message list
    private fun setMessageList(convList: List<ConversationDetailModel>) =
        mutableMessagesState.update { state ->
            Response2.SuccessResponse(
                data = state.data!!.copy(messages = convList),
                extras = state.extras
            )
        }

    /**
     * Logs with null properties, unlike the send error above, which logs a message map.
     */
    fun reportQueryError(e: Throwable) = telemetryProvider.logError(
        TelemetryEvent(
            name = "ConversationDetailMessagesQueryHandleError",
            severity = TelemetrySeverity.ERROR
        ), null, throwable = e
    )

    /**
     * Has null data, so list edits must not run until a later success replaces this state.
     */
    fun toErrorState(e: Throwable) = Response2.ErrorResponse<ConversationDetailState>(
        null, e, extras = emptyMap()
    )

    /**
     * Logs the loader's throwable, then emits it as the screen's error state.
     */
    private suspend fun Response2.ErrorResponse<ConversationLoader.ConversationData>.emitQueryError() {
        reportQueryError(throwable)
        mutableMessagesState.emit(toErrorState(throwable))
    }

    private suspend fun ConversationLoader.ConversationData.emitMutationResult() {
        // Building ConversationDetailState from the loader's conversation can throw. That failure
        // is logged and turned into an error state instead of propagating.
        val toEmit: Response2<ConversationDetailState> = try {
            Response2.SuccessResponse(
                data = ConversationDetailState(conversation),
                extras = emptyMap()
            )
        } catch (e: Exception) {
            reportQueryError(e)
            toErrorState(e)
        }
        mutableMessagesState.emit(toEmit)
    }

    /**
     * signalProvider is the property inherited from InteractionViewModel.
     */
    fun publishConversationSignal() = signalProvider.publish(ConversationSignal())

    /**
     * Each call launches its own coroutine in viewModelScope. Loading clears the data to null,
     * which also clears the stored thread.
     */
    fun collectQueryState(queryState: Response2<ConversationLoader.ConversationData>) {
        viewModelScope.launch {
            when (queryState) {
                is Response2.LoadingResponse -> {
                    mutableMessagesState.emit(Response2.LoadingResponse(null))
                }

                is Response2.ErrorResponse -> {
                    queryState.emitQueryError()
                }

                is Response2.SuccessResponse -> {
                    queryState.data.emitMutationResult()
                }
            }
        }
    }

    /**
     * Always builds a ConversationMessageViewModel, whatever modelClass is asked for, and casts it
     * without a check.
     */
    class ConversationMessageViewModelFactory(
        private val sendMessageViewModel: SendMessageViewModel,
        private val mutationsViewModel: MutationViewModel2,
        private val telemetryProvider: TelemetryProvider,
        private val signalProvider: SignalProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ConversationMessageViewModel(
                sendMessageViewModel = sendMessageViewModel,
                mutationsViewModel = mutationsViewModel,
                telemetryProvider = telemetryProvider,
                signalProvider = signalProvider
            ) as T
    }
}
