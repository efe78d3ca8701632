/*
 * Pairs a module name with a ValidationSignalPayload and hands both to TopicPayloadSignal.
 */
package app.checkout.signal

public class AdjustmentSignal(
    public val moduleName: String,
    override val payload: ValidationSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
