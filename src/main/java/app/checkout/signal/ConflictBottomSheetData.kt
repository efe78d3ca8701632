/*
 * Holds the texts, click handlers and payment-method names for a conflict bottom sheet; every
 * field has a default, and the click handlers default to doing nothing.
 */
package app.checkout.signal

public data class ConflictBottomSheetData(
    public val heading: String? = null,
    public val message: String? = null,
    public val primaryButtonLabel: String? = null,
    public val tertiaryButtonLabel: String? = null,
    public val onPrimaryButtonClick: () -> Unit = {},
    public val onTertiaryButtonClick: () -> Unit = {},
    public val paymentMethodToBeRemoved: String? = null,
    public val newPaymentMethodSelected: String? = null,
    public val showDescription: Boolean = false
)
