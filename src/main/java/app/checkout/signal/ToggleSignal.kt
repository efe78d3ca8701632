package app.checkout.signal

/**
 * Toggle state travels as its own field; payload stays optional.
 */
class ToggleSignal(
    val moduleName: String,
    val toggle: Boolean,
    override val payload: Any? = null
) : TopicPayloadSignal(moduleName, payload)
