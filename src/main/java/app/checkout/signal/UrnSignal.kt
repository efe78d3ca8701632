/*
 * Signal whose topic is a URN string, carrying a typed URN payload.
 */
package app.checkout.signal

import app.content.UrnSignalPayload

class UrnSignal(val signalUrn: String, override val payload: UrnSignalPayload) : app.checkout.signal.TopicPayloadSignal(signalUrn, payload)
