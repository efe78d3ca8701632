package app.conversation.events

import app.signal.Signal

/**
 * Published on the event bus when a conversation changed on the server (a message was sent):
 * the screens that show it load it again.
 */
data class ConversationRefreshEvent(override val payload: String) : Signal<String, String> {
    override val topic: String get() = "conversation_refresh"
}
