/*
 * Holds a toast's visible message and its accessibility text.
 */
package app.seat.details

data class SeatSelectionToastData(
    val toastMessage: String,
    val toastAccessibility: String,
)
