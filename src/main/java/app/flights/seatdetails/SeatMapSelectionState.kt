/*
 * Pairs a leg index, starting at 0, with an optional RouteLevelState list.
 */
package app.flights.seatdetails

data class SeatMapSelectionState(
    var currentLegIndex: Int = 0,
    var currentSeatMap: List<RouteLevelState>? = null
)
