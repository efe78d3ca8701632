/*
 * Wraps a callback; data-class equality compares lambdas by reference, not by behaviour.
 */
package app.checkout.signal

public data class PaymentConflictSignalPayload(
    public val updatePaymentMethodAction: () -> Unit,
)
