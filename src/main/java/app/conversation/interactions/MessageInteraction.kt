package app.conversation.interactions

import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse

/** What the user did with a message of the list. */
sealed interface MessageInteraction {
    val messageId: String

    /** An attachment of the message was opened. */
    data class AttachmentOpened(override val messageId: String, val attachment: AttachmentUploadResponse) : MessageInteraction
}
