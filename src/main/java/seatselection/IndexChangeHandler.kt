package seatselection

/** Kotlin wrapper for index change handling. */
internal class IndexChangeHandler(private val action: SeatAncillarySelectionAction) {
    fun onIndexChanged(index: Int) {
        // The index is passed on without any range check here.
        action.onFlightLegChanged(index)
    }
}
