package app.conversation

import com.eg.zenlatro.fenronix.model.attachments.AttachmentFile
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse

/** Sends a picked file to the server, which answers with the attachment a message can carry. */
fun interface AttachmentUploader {
    suspend fun upload(file: AttachmentFile): AttachmentUploadResponse
}
