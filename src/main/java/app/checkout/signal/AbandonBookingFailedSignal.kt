package app.checkout.signal

/**
 * Signal triggered when abandon booking fails.
 * This signal indicates that the process of abandoning a booking has failed.
 */
data class AbandonBookingFailedSignal(
    val moduleName: String,
) : ModuleFlowFailure(
        reason = "AbandonBookingFailed",
        flow = BookingStage.BOOKING,
        errorModule = moduleName,
    )
