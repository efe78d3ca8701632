package app.checkout.signal

/**
 * Signal for module-specific actions (e.g., updating modules before booking).
 */
class ModulePayloadSignal(
    val moduleName: String,
    override val payload: UpdateAndBookMutationPayload?,
) : TopicPayloadSignal(moduleName, payload)
