package app.checkout.signal

/** Published when a checkout module ([moduleName]) fails, with the failure and whether it can be recovered from. */
class ModuleErrorSignal(
    val moduleName: String,
    override val payload: FailureSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
