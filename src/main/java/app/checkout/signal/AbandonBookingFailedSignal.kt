package app.checkout.signal

/**
 * Signal triggered when abandon booking fails.
 * This signal indicates that the process of abandoning a booking has failed.
 */
data class AbandonBookingFailedSignal(
    override val moduleName: String,
) : ModuleFlowFailure(
        flowName = "AbandonBookingFailed",
        failurePhase = BookingStage.BOOKING,
        moduleName = moduleName,
    )
