package app.checkout.signal

/**
 * Generic string payload signal used by modules.
 * The topic provides the semantic meaning; payload can be empty.
 */
class StringPayloadSignal(
    val moduleName: String,
    override val payload: String,
) : TopicPayloadSignal(moduleName, payload)
