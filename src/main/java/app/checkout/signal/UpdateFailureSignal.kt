/*
 * Pairs a module name with an UpdateSignalPayload, the same shape as UpdateSignal.
 */
package app.checkout.signal

public class UpdateFailureSignal(
    public val moduleName: String,
    override val payload: UpdateSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
