package seatselection

/** Kotlin wrapper for flight-leg selection calls. */
internal class FlightLegSelector(private val viewModel: SeatSelectionViewModel) : (Int) -> Unit {
    fun selectFlightLeg(index: Int) {
        viewModel.updateFlightLeg(index)
    }

    /**
     * Lets this object be passed wherever an (Int) -> Unit callback is expected.
     */
    override fun invoke(index: Int) = selectFlightLeg(index)
}
