package app.checkout.signal

/** Published when a checkout module ([moduleName]) changed the booking (a gift card applied, say). */
class ModuleUpdatedSignal(
    val moduleName: String,
    override val payload: Any? = null,
) : TopicPayloadSignal(moduleName, payload)
