/*
 * Collector for emitted lists of cart seats that passes each list to trackCartDetails, together
 * with the stored tracker and string.
 */
package app.seat

import analytics.Tracker
import app.seat.tracking.trackCartDetails
import cart.CartData
import streams.ValueCollector

internal class SeatListCollector(
    private val tracking: Tracker,
    private val string: String,
) : ValueCollector<List<CartData.Seat>> {
    override suspend fun emit(selectedSeat: List<CartData.Seat>) {
        emitSeats(selectedSeat)
    }

    public suspend fun emitSeats(selectedSeat: List<CartData.Seat>) {
        trackCartDetails(selectedSeat, tracking, string)
    }
}
