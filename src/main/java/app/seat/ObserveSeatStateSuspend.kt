/*
 * Suspending helper that hands the seat details sheet state to SheetStateUpdater.update.
 */
package app.seat

import androidx.compose.material.v0_2
import flights.seatmap.SheetStateUpdater

internal suspend fun ObserveSeatStateSuspend(
    seatCellDetailsSheetState: v0_2,
) {
    SheetStateUpdater.update(seatCellDetailsSheetState)
}
