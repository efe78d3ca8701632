/*
 * Built like GenericModuleState: the module name is the topic and the payload is optional.
 */
package app.checkout.signal

class LoadedModuleState(val moduleName: String, override val payload: Any? = null) :
  TopicPayloadSignal(moduleName, payload)
