/*
 * Hands a module name and a required ModuleLoadSuccessSignalPayload to TopicPayloadSignal.
 */
package app.checkout.signal

class ModuleDataSignal(
    val moduleName: String,
    override val payload: ModuleLoadSuccessSignalPayload
) : TopicPayloadSignal(moduleName, payload)
