/*
 * Bundles a selected tab index, traveler count, pending seat, confirmed seats and a cabin-success
 * flag.
 */
package app.flights.seatdetails

data class RouteLevelState(
    var selectedTabIndex: Int,
    val totalTravelerCount: Int,
    var currentSelectedSeat: SeatSelection?,
    var seatConfirmedDetails: List<SeatSelectionDetail>,
    val isCabinSuccess: Boolean
)
