/*
 * Pairs a module name with a CheckoutReloadModuleSignalPayload that names a target module.
 */
package app.checkout.signal

public class CheckoutReloadModuleSignal(
    public val moduleName: String,
    override val payload: CheckoutReloadModuleSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
