/*
 * Models a paged conversation list load as loading, error, or success carrying the loaded items,
 * and only Success holds data.
 */
package app.chat.state

import conversations.ConversationItem

sealed class PagedListLoadState {
    data object Error : PagedListLoadState()
    data object Loading : PagedListLoadState()
    data class Success(val data: List<ConversationItem>) : PagedListLoadState()
}
