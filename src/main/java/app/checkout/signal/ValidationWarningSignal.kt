package app.checkout.signal

/**
 * ValidationWarningSignal is a signal that carries a validation warning for a specific module.
 *
 * @param moduleName The name of the module for which the validation is initiated
 * @param payload The payload containing additional details about the validation phase and source type.
 *
 * @constructor Creates a ValidationWarningSignal instance with the specified module name and warning payload.
 *
 */
class ValidationWarningSignal(
    val moduleName: String,
    override val payload: ValidationSignalPayload
) : TopicPayloadSignal(moduleName, payload)
