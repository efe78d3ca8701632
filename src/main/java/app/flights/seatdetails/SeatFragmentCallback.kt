/*
 * Handles a seat cell once it has loaded. It first reports the cell's leg details to tracking,
 * then sends a spoken accessibility announcement for the seat, and finally hands the cell to the
 * view model's selection handling. The constructor captures the tracking sink, view, seat index
 * and selection flag, so each instance is fixed to one index.
 */
package app.flights.seatdetails

import android.view.View
import app.seat.recommendation.trackFlightLegDetails
import fragment.FlightSearchHolder
import tracking.Tracking
import viewstate.ViewStateChange

class SeatFragmentCallback(
    private val tracking: Tracking,
    private val viewModel: SeatSelectionViewModel,
    private val view: View,
    private val seatIndex: Int,
    private val selectionFlag: Boolean,
    private val onSelected: (ViewStateChange) -> Unit
) : (FlightSearchHolder) -> Unit {
    override fun invoke(p1: FlightSearchHolder) {
        onSeatCellLoaded(p1)
    }

    fun onSeatCellLoaded(seatCellFragment: FlightSearchHolder) {
        // Tracking is skipped when the cell has no details or those details have no items.
        seatCellFragment.cellDetails()?.items()?.let { items ->
            trackFlightLegDetails(items, tracking, viewModel.tripType)
        }
        // A missing seat name becomes an empty string, so the array always holds two entries: the
        // name and the index. The label text may still be null.
        val formatted = ModuleLevel.formatAnnouncement(
            arrayOf(seatCellFragment.seatName() ?: "", seatIndex.toString()),
            seatCellFragment.cellLabel()?.text()
        )
        view.announceForAccessibility(formatted)
        // This runs last, after tracking and the announcement, and it passes selectionFlag and
        // onSelected through unchanged.
        viewModel.onSeatSelected(seatCellFragment, tracking, selectionFlag, onSelected)
    }
}
