package events

import app.signal.Signal

/**
 * Sent on the page's signal bus to show a message in the communication center's banner: its text
 * and the label of its action (none: the generic error with a retry is shown).
 */
class AncillaryCardContent(
    override val payload: Payload? = null,
) : Signal<String, AncillaryCardContent.Payload?> {
    override val topic: String = "AncillaryCardContent"

    data class Payload(val message: String, val actionLabel: String? = null)
}
