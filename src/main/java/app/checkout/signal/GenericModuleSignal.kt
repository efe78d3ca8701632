/*
 * Wraps a module name with any payload, null by default, for TopicPayloadSignal.
 */
package app.checkout.signal

public class GenericModuleSignal(
    val moduleName: String,
    override val payload: Any? = null,
) : TopicPayloadSignal(moduleName, payload)
