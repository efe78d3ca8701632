package app.conversation

import androidx.lifecycle.ViewModel

/**
 * The view model that the message list's attachments are drawn with, made by the
 * [AttachmentViewModelFactory]; the list reads no state of it (an attachment opens through
 * the screen's action).
 */
class AttachmentPreviewViewModel : ViewModel()
