/*
 * Groups the seat selection callbacks; openDialog takes a lambda as its argument.
 */
package seatselection

data class SeatAncillarySelectionAction(
    val onFlightLegChanged: (Int) -> Unit,
    val openLegendBottomSheet: () -> Unit,
    val openDialog: ((() -> Unit) -> Unit),
)
