/*
 * Hands a module name and an optional untyped payload, null by default, to TopicPayloadSignal.
 */
package app.checkout.signal

class CheckoutModuleSignal(
    val moduleName: String,
    override val payload: Any? = null
) : TopicPayloadSignal(moduleName, payload)
