package state

import ccui.provider.state.CCUIMessageState
import ccui.provider.state.CCUIMessageStateReducer
import ccui.provider.state.ComponentMap
import com.agui.core.types.ActivityMessage
import com.agui.core.types.AssistantMessage
import com.agui.core.types.Message
import conversation.ConversationItem
import conversation.TextMessage
import store.Reducer
import statemanagement.StateStore

/**
 * Reduces the agent's messages into the chat's message state: a component message becomes an
 * [conversation.AssistantMessage] of its activity type, a text answer a [TextMessage]; other
 * messages leave the state as it is.
 */
class CCUIMessageReducer(componentRegistry: StateStore<ComponentMap>) : Reducer<CCUIMessageState, Message> {
    private val reducer = CCUIMessageStateReducer(componentRegistry)

    override fun reduce(current: CCUIMessageState, update: Message): CCUIMessageState {
        val item = update.toConversationItem() ?: return current
        return reducer.reduce(current, item)
    }

    private fun Message.toConversationItem(): ConversationItem? = when (this) {
        is ActivityMessage -> conversation.AssistantMessage(id, activityType, content)
        is AssistantMessage -> TextMessage(id, content.orEmpty())
        else -> null
    }
}
