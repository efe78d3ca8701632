package attachments

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The attachment a conversation shows in detail: none until one of a message's attachments is
 * opened. A view model, so the conversation's message list keeps one for as long as its screen stays.
 */
class CardModel : ViewModel() {
    private val selected = MutableStateFlow<String?>(null)

    /** The URL of the attachment shown in detail, or null. */
    val selectedAttachment: StateFlow<String?> = selected.asStateFlow()

    fun openAttachment(url: String) {
        selected.value = url
    }
}
