package app.checkout.signal

/**
 * The payload is nullable, and null is passed unchanged to QueryConfig.
 */
internal class NewMessageSignal(
    val moduleName: String,
    override val payload: NewMessageModuleData?,
) : QueryConfig<NewMessageModuleData?>(moduleName, payload)
