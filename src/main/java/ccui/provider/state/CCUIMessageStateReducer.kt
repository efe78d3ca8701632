/*
 * Folds each conversation item into the chat UI state. Quick-reply and progress assistant items
 * fill their own single slots. Any other item is converted to a MessageModel and upserted by id
 * into the message list, using renderers from the component registry.
 */
package ccui.provider.state

import androidx.compose.runtime.snapshots.SnapshotStateList
import conversation.AssistantMessage
import conversation.ConversationItem
import conversation.ProgressMessage
import conversation.QuickRepliesMessage
import conversation.TextMessage
import messages.ChatMessage
import messages.ComposedMessage
import messages.ContentMessage
import messages.MessageModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import store.Reducer
import statemanagement.StateStore

class CCUIMessageStateReducer(private val componentRegistry: StateStore<ComponentMap>): Reducer<CCUIMessageState, ConversationItem> {

    override fun reduce(current: CCUIMessageState, update: ConversationItem): CCUIMessageState {
        // Both slot branches yield null when no renderer matches the component type, and the elvis
        // then returns current unchanged.
        return (if (update.isQuickRepliesMessage()) {
            val quickReplies = (update as AssistantMessage).toAssistantUIAgentMessage()
            quickReplies?.let {
                current.copy(quickReplies = it)
            }
        } else if (update.isProgressMessage()) {
            val progressMessage = (update as AssistantMessage).toAssistantUIAgentMessage()
            progressMessage?.let {
                current.copy(progressMessage = it)
            }
        } else {
            // copy reuses the same SnapshotStateList, which upsertMessage mutates in place, so the
            // previous state object sees the change as well.
            current.copy(messages = upsertMessage(current.messages, update))
        }) ?: current
    }

    // Replaces the message with the same id in place, or appends it if there is none.
    private fun upsertMessage(messages: SnapshotStateList<MessageModel>, message: ConversationItem): SnapshotStateList<MessageModel> {
        // Items that map to null, such as assistant items without a renderer, are skipped.
        message.toMessageItem()?.let { msg ->
            val index = messages.indexOfFirst { it.id == msg.id }
            // For ids [a, b], an item with id b replaces index 1, while one with id c is appended,
            // giving [a, b, c].
            if (index >= 0) {
                messages[index] = msg
            } else {
                messages.add(msg)
            }
        }
        return messages
    }

    private fun ConversationItem.isProgressMessage() = (this as? AssistantMessage)?.componentType == "CCUI_PROGRESS_MESSAGE"

    private fun ConversationItem.isQuickRepliesMessage() = (this as? AssistantMessage)?.componentType == "CCUI_QUICK_REPLIES"

    private fun TextMessage.toAssistantUITextMessage(): ChatMessage =
        ChatMessage(id) {
            // The renderer is looked up each time the content composes, so a missing markdown
            // renderer draws nothing instead of dropping the message.
            componentRegistry.currentState().components["CCUI_TEXT_WITH_MARKDOWN"]?.let { renderer ->
                renderer.Content(buildJsonObject { put("text", text) })
            }
        }

    /**
     * Here the renderer is resolved once, when the message is built; null means no renderer is
     * registered for componentType.
     */
    fun AssistantMessage.toAssistantUIAgentMessage(): ChatMessage? =
        componentRegistry.currentState().components[componentType]?.let { renderer ->
            ChatMessage(id) {
                renderer.Content(payload)
            }
        }

    private fun ConversationItem.toMessageItem(): MessageModel? = when (this) {
        is ProgressMessage -> ContentMessage(id, content)
        is QuickRepliesMessage -> ComposedMessage(id)
        is AssistantMessage -> toAssistantUIAgentMessage()
        is TextMessage -> this.toAssistantUITextMessage()
        else -> null
    }
}
