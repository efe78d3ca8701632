/*
 * Models a conversation summary load as loading, error, or success carrying its
 * ConversationSummary.
 */
package app.chat.state

import conversations.ConversationSummary

sealed class ItemLoadState {
    data object Error : ItemLoadState()
    data object Loading : ItemLoadState()
    data class Success(val data: ConversationSummary) : ItemLoadState()
}
