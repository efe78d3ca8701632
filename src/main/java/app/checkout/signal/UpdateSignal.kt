/*
 * Wraps an UpdateSignalPayload with its module name for the TopicPayloadSignal base.
 */
package app.checkout.signal

public class UpdateSignal(
    public val moduleName: String,
    override val payload: UpdateSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
