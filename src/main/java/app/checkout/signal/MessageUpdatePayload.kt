package app.checkout.signal

/**
 * The message that a [MessageUpdateSignal] carries.
 */
data class MessageUpdatePayload(
    val message: String,
)
