package events

import app.signal.Signal

/**
 * Sent on the page's signal bus when an action of the communication center failed; its banner
 * shows the generic error for it.
 */
class ActionHandler2 : Signal<String, Unit> {
    override val topic: String = "ActionHandler2"
    override val payload: Unit = Unit
}
