/*
 * Handles a seat notice action event by selecting the seat through the view model. It then updates
 * the notice tracker with the holder's detail type name and the shared flag map.
 */
package app.flights.seatdetails

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import flightsearch.FlightSearchHolder
import seatnotice.SeatNoticeAction
import seatnotice.SeatNoticeTracker
import tracking.Tracking
import viewstate.ViewStateChange

class SeatActionHandler(
    private val viewModel: SeatSelectionViewModel,
    private val tracking: Tracking,
    private val onViewStateChange: (ViewStateChange) -> Unit,
    private val seatHolder: FlightSearchHolder.Selection,
    private val flag: SnapshotStateMap<String, Boolean>,
) : (SeatNoticeAction.SeatActionEvent, Context) -> Unit {
    override fun invoke(
        event: SeatNoticeAction.SeatActionEvent,
        context: Context,
    ) {
        viewModel.selectSeat(tracking, onViewStateChange)
        // The event and context arguments are never read; only the view model, holder and flag map
        // drive the result.
        SeatNoticeTracker.update(seatHolder.details.type.name, flag)
    }
}
