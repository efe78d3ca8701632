package events

import app.signal.Signal

/** Asks the inbox's message previews to fetch their messages again. */
class RefreshMessagesEvent : Signal<String, Unit> {
    override val topic: String = "RefreshMessagesEvent"
    override val payload: Unit = Unit
}
