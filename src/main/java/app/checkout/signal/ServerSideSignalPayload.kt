package app.checkout.signal

/**
 * Payload for ServerSide signals.
 *
 * @property signal The type of ServerSide signal that is being triggered.
 * @property additionalData The additional data that is being passed along with the ServerSide signal.
 */
data class ServerSideSignalPayload(
    val signal: ErrorCategory,
    val additionalData: Any? = null
)
