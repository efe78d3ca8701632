package checkoutcommon

import app.signal.Signal

/**
 * Sent by the smart form (its module's name as the topic) each time it finds out whether it holds
 * several rooms; the product summary follows it.
 */
class MultiRoomStatusSignal(
    val moduleName: String,
    override val payload: MultiRoomStatusPayload,
) : Signal<String, MultiRoomStatusPayload> {
    override val topic: String = moduleName
}
