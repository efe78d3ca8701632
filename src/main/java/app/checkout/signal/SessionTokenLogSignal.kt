/*
 * Signal whose topic is the module name, carrying a typed session-token log payload.
 */
package app.checkout.signal

class SessionTokenLogSignal(val moduleName: String, override val payload: SessionTokenLogSignalPayload) :
    app.checkout.signal.TopicPayloadSignal(moduleName, payload)
