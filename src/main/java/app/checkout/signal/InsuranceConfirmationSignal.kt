package app.checkout.signal

/**
 * Signal that carries a navigate-to-confirmation payload for a module.
 */
class InsuranceConfirmationSignal(
    val moduleName: String,
    override val payload: NavigateToConfirmationSignalPayload
) : TopicPayloadSignal(moduleName, payload)
