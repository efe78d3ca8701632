package attachments

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The attachment a conversation shows in detail: none until one of a message's attachments is
 * opened.
 */
class CardModel {
    private val selected = MutableStateFlow<String?>(null)

    /** The URL of the attachment shown in detail, or null. */
    val selectedAttachment: StateFlow<String?> = selected.asStateFlow()

    fun openAttachment(url: String) {
        selected.value = url
    }
}
