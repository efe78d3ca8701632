/*
 * A topic signal whose payload is typed as checkout platform update data.
 */
package app.checkout.signal

class PlatformUpdateModuleState(
  val moduleName: String,
  override val payload: CheckoutPlatformUpdateData?
) : TopicPayloadSignal(moduleName, payload)
