package app.conversation

import androidx.lifecycle.ViewModel
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The attachments that the upload service took for the message being written; the message input
 * sends them with its text and then clears them. (The picker that uploads them, obrovo's
 * attachment input, is not in the build yet, so the list stays empty for now.)
 */
class AttachmentUploadViewModel : ViewModel() {
    private val attachments = MutableStateFlow<List<AttachmentUploadResponse>>(emptyList())
    val uploadedAttachments: StateFlow<List<AttachmentUploadResponse>> = attachments

    fun clearAttachments() {
        attachments.value = emptyList()
    }
}
