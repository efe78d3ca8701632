/*
 * Holds one leg's seat-selection state; every field except the traveler count is a mutable var, so
 * instances are changed in place.
 */
package seatselection

import flights.journeyfooter.AncillaryRequest
import app.graphql.Response

data class LegLevelState(
    var selectedTabIndex: Int = 0,
    val totalTravelerCount : Int = 0,
    var journeySeatFooter: Response<AncillaryRequest.Data.Booking>? = null,
    var currentSelectedSeat: SelectedSeatState? = null,
    var seatConfirmedDetails: List<SeatConfirmedDetails> = arrayListOf(),
)
