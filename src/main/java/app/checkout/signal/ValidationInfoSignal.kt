package app.checkout.signal

/**
 * ValidationInfoSignal is a signal that carries validation info for a specific module.
 *
 * @param moduleName The name of the module for which the validation is initiated
 * @param payload The payload containing additional details about the validation phase and source type.
 *
 * @constructor Creates a ValidationInfoSignal instance with the specified module name and info payload.
 *
 */
class ValidationInfoSignal(
    val moduleName: String,
    override val payload: ValidationSignalPayload
) : TopicPayloadSignal(moduleName, payload)
