package app.conversation

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cards.FileUploadModel
import com.eg.zenlatro.fenronix.model.attachments.AttachmentFile
import com.eg.zenlatro.fenronix.model.attachments.AttachmentUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The attachments that the upload service took for the message being written; the message input
 * sends them with its text and then clears them. Each file added (obrovo's attachment input) is
 * uploaded at once through [uploader] (none given: the file is refused); the files shown and
 * whether an upload runs.
 */
class AttachmentUploadViewModel(private val uploader: AttachmentUploader? = null) : ViewModel() {
    private val attachments = MutableStateFlow<List<AttachmentUploadResponse>>(emptyList())
    val uploadedAttachments: StateFlow<List<AttachmentUploadResponse>> = attachments

    fun clearAttachments() {
        attachments.value = emptyList()
        files.value = emptyList()
        uploads.value = emptyMap()
    }

    /** What befell an added file, for the input to tell the user. */
    sealed class UploadEvent(val file: AttachmentFile) {
        class TooLarge(file: AttachmentFile) : UploadEvent(file)
        class Failed(file: AttachmentFile) : UploadEvent(file)

        /** Shows the conversation's message for the event in the snackbar. */
        fun handle(scope: CoroutineScope, snackbarHostState: SnackbarHostState, fileUploadModel: FileUploadModel) {
            val message = when (this) {
                is TooLarge -> fileUploadModel.fileTooLargeMessage
                is Failed -> fileUploadModel.uploadFailedMessage
            }
            scope.launch { snackbarHostState.showSnackbar(message) }
        }
    }

    private val files = MutableStateFlow<List<AttachmentFile>>(emptyList())
    private val uploads = MutableStateFlow<Map<AttachmentFile, AttachmentUploadResponse>>(emptyMap())
    private val running = MutableStateFlow(0)

    val attachmentsState: StateFlow<List<AttachmentFile>> = files.asStateFlow()
    val isUploading: Flow<Boolean> = running.map { it > 0 }
    val hasUploadedAttachments: Flow<Boolean> = attachments.map { it.isNotEmpty() }

    /** Adds the files and uploads each; a file the upload refuses is dropped and reported. */
    fun addAttachment(newFiles: List<AttachmentFile>, onUploadEvent: (UploadEvent) -> Unit) {
        files.update { it + newFiles }
        newFiles.forEach { file ->
            running.update { it + 1 }
            viewModelScope.launch {
                try {
                    val response = (uploader ?: throw IllegalStateException("no upload service")).upload(file)
                    if (file in files.value) setUploads(uploads.value + (file to response))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    files.update { it - file }
                    onUploadEvent(UploadEvent.Failed(file))
                } finally {
                    running.update { it - 1 }
                }
            }
        }
    }

    fun removeAttachment(file: AttachmentFile) {
        files.update { it - file }
        setUploads(uploads.value - file)
    }

    private fun setUploads(value: Map<AttachmentFile, AttachmentUploadResponse>) {
        uploads.value = value
        attachments.value = files.value.mapNotNull { value[it] }
    }
}
