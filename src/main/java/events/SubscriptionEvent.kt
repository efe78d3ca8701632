package events

import app.signal.Signal

/**
 * Sent on the signal bus when the traveller's credit card subscription changed (applied for,
 * linked): the sections that show the card's state fetch it again.
 */
class SubscriptionEvent(override val payload: String? = null) : Signal<String, String?> {
    override val topic: String = "SubscriptionEvent"
}
