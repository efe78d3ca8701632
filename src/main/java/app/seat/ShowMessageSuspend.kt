/*
 * Suspends while passing the snackbar message's text to e on the given state.
 */
package app.seat

import androidx.compose.material.r9_2
import app.seat.details.SnackbarMessage

internal suspend fun ShowMessageSuspend(
    it: SnackbarMessage,
    seatCellDetailsSheetState: r9_2,
) {
    seatCellDetailsSheetState.e(it.text())
}
