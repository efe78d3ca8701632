package seatselection

/** Kotlin wrapper for invoking callback actions. */
internal class CallbackInvoker(private val action: SeatAncillarySelectionAction) {
    /**
     * Bound as onClick for LegendButton in SeatMapContent; opens the legend sheet.
     */
    fun invokeCallback() {
        action.openLegendBottomSheet()
    }
}
