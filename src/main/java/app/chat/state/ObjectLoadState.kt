/*
 * Models a single conversation item load as loading, error, or success carrying that item.
 */
package app.chat.state

import conversations.ConversationItem

sealed class ObjectLoadState {
    data object Error : ObjectLoadState()
    data object Loading : ObjectLoadState()
    data class Success(val data: ConversationItem) : ObjectLoadState()
}
