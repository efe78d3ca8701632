/*
 * Handles a chosen seat cell in three steps. When the cell carries cart items, they go to flight
 * leg tracking with the stored tracker and string. It then announces the seat name and the pager's
 * display index to accessibility services. Last, it emits a SeatListItem event carrying the stored
 * flag.
 */
package app.seat

import analytics.Tracker
import android.view.View
import app.flights.seatdetails.buildAnnouncement
import app.seat.tracking.trackFlightLegDetails
import events.SeatEvent
import fragment.SeatCellFragment

internal class SeatCellAccessibilityLambda(
    private val tracking: Tracker,
    private val string: String,
    private val view: View,
    private val seatPager: SeatPagerState,
    private val onEvent: (SeatEvent) -> Unit,
    private val flag: Boolean,
) : Function1<SeatCellFragment, Unit> {
    override fun invoke(seatCellFragment: SeatCellFragment) {
        announceSeat(seatCellFragment)
    }

    public fun announceSeat(seatCellFragment: SeatCellFragment) {
        val seatCellCartItems = seatCellFragment?.cart()
        if (seatCellCartItems != null) {
            val cartItemList = seatCellCartItems.items()
            if (cartItemList != null) {
                trackFlightLegDetails(cartItemList, tracking, string)
            }
        }
        // A missing seat name becomes an empty string, so the format arguments always hold two
        // entries.
        val fullSeatSelected = seatCellFragment?.seatName() ?: ""
        val seatFormatArguments = arrayOf(
            fullSeatSelected,
            seatPager.displayIndex.toString(),
        )
        val title = seatCellFragment?.title()?.text()
        view.announceForAccessibility(buildAnnouncement(seatFormatArguments, title))
        // This event is sent after the announcement even when no cart was present.
        onEvent(SeatListItem(seatCellFragment, flag))
    }
}
