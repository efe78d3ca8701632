/*
 * Holds an order id and optional shared UI signal input for confirmation.
 */
package app.checkout.signal

import app.content.UiSignalPayloadSharedInput

public data class ConfirmationScreenData(
    public val orderId: String,
    public val uiSignalPayloadSharedInput: UiSignalPayloadSharedInput?
)
