/*
 * Sealed failure base holding a reason, a BookingStage and an error module; its subclasses must
 * share its package.
 */
package app.checkout.signal

public sealed class ModuleFlowFailure(
    public val reason: String,
    public val flow: BookingStage,
    public val errorModule: String = "",
)
