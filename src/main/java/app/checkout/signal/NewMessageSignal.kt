package app.checkout.signal

/**
 * The payload is nullable, and null is passed unchanged to TopicPayloadSignal.
 */
internal class NewMessageSignal(
    val moduleName: String,
    override val payload: NewMessageModuleData?,
) : TopicPayloadSignal(moduleName, payload)
