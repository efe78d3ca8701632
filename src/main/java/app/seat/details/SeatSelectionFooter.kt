/*
 * Holds seat footer display data: optional name and type, both prices always present, buttons
 * optional.
 */
package app.seat.details

import fragments.FragmentData

data class SeatSelectionFooter(
    val seatName: String?,
    val seatType: String?,
    val seatDetailsButton: FragmentData,
    val seatSelectPrice: String,
    val seatUnselectPrice: String,
    val selectButton: FragmentData?,
    val unselectButton: FragmentData?
)
