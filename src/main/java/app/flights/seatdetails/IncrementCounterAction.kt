/*
 * Callback that moves the view model to the leg one past its current leg.
 */
package app.flights.seatdetails

class IncrementCounterAction(private val viewModel: SeatSelectionViewModel) : () -> Unit {
    fun increment() {
        // With currentLeg at 2, this calls switchLeg(3).
        viewModel.switchLeg(viewModel.currentLeg + 1)
    }

    override fun invoke() {
        increment()
    }
}
