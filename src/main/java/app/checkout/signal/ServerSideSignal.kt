package app.checkout.signal

/**
 * ServerSideSignal is a signal that carries a server side event for a specific module.
 *
 * @param moduleName The name of the module the signal belongs to
 * @param payload The payload containing the signal type and optional additional data.
 *
 * @constructor Creates a ServerSideSignal instance with the specified module name and server side signal payload.
 *
 */
class ServerSideSignal(
    val moduleName: String,
    override val payload: ServerSideSignalPayload
) : TopicPayloadSignal(moduleName, payload)
