package app.checkout.signal

/**
 * Published when the traveller took back what a module offers (its [moduleName]), with the module's
 * payload (none when it has none).
 */
class ModuleDeselectedSignal(
    val moduleName: String,
    override val payload: Any?,
) : TopicPayloadSignal(moduleName, payload)
