package app.conversation.model

import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse

/**
 * One message of a conversation as its list draws it: its id (the list key), its text, its
 * attachments, whether the user sent it and where its sending stands.
 */
data class MessageModel(
    val id: String,
    val text: String,
    val attachments: List<AttachmentUploadResponse> = emptyList(),
    val isOutgoing: Boolean = false,
    val status: Status = Status.SENT,
) {
    enum class Status { SENDING, SENT, FAILED }
}
