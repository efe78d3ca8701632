package app.checkout.signal

/**
 * Payload for ServerSide signals.
 *
 * @property category The type of ServerSide signal that is being triggered.
 * @property additionalData The additional data that is being passed along with the ServerSide signal.
 */
data class ServerSideSignalPayload(
    val category: ErrorCategory,
    val additionalData: Any? = null
)
