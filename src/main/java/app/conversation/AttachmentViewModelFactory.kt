package app.conversation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the conversation screen's attachment view models: the list's previews and the input's uploads. */
class AttachmentViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        AttachmentPreviewViewModel::class.java -> AttachmentPreviewViewModel() as T
        AttachmentUploadViewModel::class.java -> AttachmentUploadViewModel() as T
        else -> throw IllegalArgumentException("Unknown view model: ${modelClass.name}")
    }
}
