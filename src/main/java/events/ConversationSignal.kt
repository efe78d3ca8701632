package events

import app.signal.Signal

/**
 * Sent on the shared UI's signal bus when a conversation changed (a message was sent or acted on);
 * the conversation's message list fetches its messages again when it hears it.
 */
class ConversationSignal : Signal<String, Unit> {
    override val topic: String = "ConversationSignal"
    override val payload: Unit = Unit
}
