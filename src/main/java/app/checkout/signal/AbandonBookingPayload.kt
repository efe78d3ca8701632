package app.checkout.signal

/**
 * Payload for abandon booking signals.
 * @param shouldShowErrorBanner whether an Error Banner should be shown.
 */
data class AbandonBookingPayload(
    val shouldShowErrorBanner: Boolean = false,
)
