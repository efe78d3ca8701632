package app.checkout.signal

/**
 * Published when the traveller chose what a module offers (its [moduleName]), with the module's
 * payload (none when it has none).
 */
class ModuleSelectedSignal(
    val moduleName: String,
    override val payload: Any?,
) : TopicPayloadSignal(moduleName, payload)
