/*
 * Looks up a seat in a seat map, either by the seat's name or by a row-and-seat position key.
 */
package app.seat.recommendation

import seatmap.FlightSearchHolder
import seatmap.SeatMapModel

fun SeatMapModel.findSeatByName(seatName: String): FlightSearchHolder? {
    for (row in rows) {
        // Rows with no seat list are skipped. The first seat whose name matches is returned.
        val seats = row.state.seats ?: continue
        for (seat in seats) {
            if (seat.seat.name == seatName) {
                return seat.seat
            }
        }
    }
    return null
}

// seatKey has the form "<rowIndex>.<seatIndex>"; a missing part counts as 0
fun SeatMapModel.findSeatByKey(seatKey: String): FlightSearchHolder? {
    val parts = seatKey.split(".")
    // For example, key 2.5 gives row 2, seat 5. A non-numeric part throws, a row out of range
    // throws, and a seat out of range yields null.
    val rowIndex = parts.getOrNull(0)?.toInt() ?: 0
    val seatIndex = parts.getOrNull(1)?.toInt() ?: 0
    val row = rows[rowIndex].state
    return row.seats?.getOrNull(seatIndex)?.seat
}
