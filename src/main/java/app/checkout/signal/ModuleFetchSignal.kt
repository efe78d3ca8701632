/*
 * Same shape as CheckoutModuleSignal: a module name plus an optional payload, null by default.
 */
package app.checkout.signal

class ModuleFetchSignal(
    val moduleName: String,
    override val payload: Any? = null
) : TopicPayloadSignal(moduleName, payload)
