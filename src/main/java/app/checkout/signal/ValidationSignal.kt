package app.checkout.signal

/**
 * ValidationSignal is a signal that carries a validation event for a specific module.
 *
 * @param moduleName The name of the module for which the validation is initiated
 * @param payload The payload containing additional details about the validation phase and source type.
 *
 * @constructor Creates a ValidationSignal instance with the specified module name and validation payload.
 *
 */
class ValidationSignal(
    val moduleName: String,
    override val payload: ValidationSignalPayload
) : TopicPayloadSignal(moduleName, payload)
