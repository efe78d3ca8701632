/*
 * Immutable snapshot of one seat selection, holding the picked seat with the message types that
 * getToastMessage reads to build toasts.
 */
package seatselection

import pv.FlightSearchHolder
import pv.PostAncillaryViewModel

/**
 * With all defaults, no seat is picked, the action is UNSELECTED, no messages are set and nothing
 * is confirmed.
 */
data class SelectedSeatState(
    val selectedSeatInfo: FlightSearchHolder? = null,
    val actionState: SeatActionState = SeatActionState.UNSELECTED,
    val seatSelectionMessages: PostAncillaryViewModel.SeatSelectionMessages? = null,
    val cabinToastMessages: PostAncillaryViewModel.CabinToastMessages? = null,
    val confirmed: Boolean = false,
)
