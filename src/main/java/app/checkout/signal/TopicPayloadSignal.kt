/*
 * Sealed base binding a string topic and optional payload to Signal.
 */
package app.checkout.signal

import app.signal.Signal

sealed class TopicPayloadSignal(
    override val topic: String,
    override val payload: Any?
): Signal<String, Any?>
