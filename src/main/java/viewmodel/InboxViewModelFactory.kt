package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.conversation.AttachmentUploadViewModel
import app.conversation.AttachmentUploader
import attachments.CardModel

/**
 * Makes the view models of the inbox's conversation screen: the attachment shown in detail and the
 * message input's attachments, uploaded through [uploader].
 */
class InboxViewModelFactory(private val uploader: AttachmentUploader) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(CardModel::class.java) -> CardModel()
        modelClass.isAssignableFrom(AttachmentUploadViewModel::class.java) -> AttachmentUploadViewModel(uploader)
        else -> throw IllegalArgumentException("Unknown view model class ${modelClass.name}")
    } as T
}
