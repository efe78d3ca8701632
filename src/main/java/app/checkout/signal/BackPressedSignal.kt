package app.checkout.signal

/**
 * BackPressedSignal is a signal that represents a back press for a specific module.
 *
 * @param moduleName The name of the module the signal belongs to
 * @param payload The optional payload containing the back pressed callback.
 *
 * @constructor Creates a BackPressedSignal instance with the specified module name and back pressed payload.
 */
class BackPressedSignal(
    val moduleName: String,
    override val payload: BackPressedSignalPayload?
) : TopicPayloadSignal(moduleName, payload)
