package app.checkout.signal

/**
 * Sent by a module (its name as the topic) with a message that the booking form shows.
 */
class MessageUpdateSignal(
    val moduleName: String,
    override val payload: MessageUpdatePayload,
) : TopicPayloadSignal(moduleName, payload)
