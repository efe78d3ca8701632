/*
 * Forwards seat taps from the seat map pager to the view model's selectSeat, unchanged.
 */
package seatselection

import pv.FlightSearchHolder
import pv.PostAncillaryViewModel

/** Kotlin wrapper for seat selection interactions. */
internal class SeatSelectionHandler(private val viewModel: SeatSelectionViewModel) {
    /**
     * Null passenger or fee-code arguments pass through as given.
     */
    fun onSeatSelected(
        seatItem: FlightSearchHolder,
        paxInfo: PostAncillaryViewModel.PaxInfo?,
        isFeeCodeSelected: PostAncillaryViewModel.AncillaryRequest?,
    ) {
        viewModel.selectSeat(seatItem, paxInfo, isFeeCodeSelected)
    }
}
