/*
 * A signal with an empty topic, whose payload starts as null and can be reassigned later.
 */
package app.checkout.signal

class EmptyPayloadModuleState protected constructor() : TopicPayloadSignal("", null) {
  override var payload: Any? = null
}
