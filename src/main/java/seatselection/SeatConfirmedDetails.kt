/*
 * Confirmed seat data for one traveler; every field has a default.
 */
package seatselection

data class SeatConfirmedDetails(
    val travelerIndex: Int = 0,
    val name: String? = null,
    val ancillaryToken: String? = null,
    val travelerIndexString: String? = null,
    val id: String? = null
)
