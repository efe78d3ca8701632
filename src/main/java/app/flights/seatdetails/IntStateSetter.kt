/*
 * Int callback that passes the index it receives, unchanged, to the view model's switchLeg.
 */
package app.flights.seatdetails

class IntStateSetter(private val viewModel: SeatSelectionViewModel) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        setIndex(p1)
    }

    fun setIndex(index: Int) {
        viewModel.switchLeg(index)
    }
}
