/*
 * A topic signal for a module name, whose payload must be passed but may be null.
 */
package app.checkout.signal

class NamedPayloadModuleState(val moduleName: String, override val payload: Any?) : TopicPayloadSignal(moduleName, payload)
