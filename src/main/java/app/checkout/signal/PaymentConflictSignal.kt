/*
 * Pairs a module name with a nullable PaymentConflictSignalPayload for the base signal.
 */
package app.checkout.signal

public class PaymentConflictSignal(
    public val moduleName: String,
    override val payload: PaymentConflictSignalPayload?,
) : TopicPayloadSignal(moduleName, payload)
