/*
 * Module name plus a nullable NoInternetFailurePayload; null means no operation is attached.
 */
package app.checkout.signal

class NoInternetFailureSignal(
    val moduleName: String,
    override val payload: NoInternetFailurePayload?
) : TopicPayloadSignal(moduleName, payload)
