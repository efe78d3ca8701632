/*
 * Models a conversation list load as loading, error, or success carrying the list of items.
 */
package app.chat.state

import conversations.ConversationItem

sealed class ListLoadState {
    data object Error : ListLoadState()
    data object Loading : ListLoadState()
    data class Success(val data: List<ConversationItem>) : ListLoadState()
}
