/*
 * A topic signal for a module, carrying an optional PayPal Braintree update payload.
 */
package app.checkout.signal

class ValidationModuleState(
  val moduleName: String,
  override val payload: PayPalBraintreeUpdateSignalPayload?
) : TopicPayloadSignal(moduleName, payload)
