package app.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The inbox's selected conversation: its id while one is open, null when none is; closing the
 * active conversation clears it.
 */
class CardModel {
    private val selected = MutableStateFlow<String?>(null)

    fun selectedConversationId(): StateFlow<String?> = selected.asStateFlow()

    fun selectConversation(conversationId: String) {
        selected.value = conversationId
    }

    fun closeActiveConversation() {
        selected.value = null
    }
}
