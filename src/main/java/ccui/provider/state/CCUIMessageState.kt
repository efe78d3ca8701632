/*
 * Holds the chat UI state: optional progress and quick-reply messages, plus an observable message
 * list that the reducer mutates in place.
 */
package ccui.provider.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import messages.ChatMessage
import messages.MessageModel

data class CCUIMessageState(
    val progressMessage: ChatMessage? = null,
    val quickReplies: ChatMessage? = null,
    val messages: SnapshotStateList<MessageModel> = mutableStateListOf()
)
