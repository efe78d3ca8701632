/*
 * Suspending helper that hands the given scaffold state to SheetStateUpdater.update.
 */
package app.seat

import androidx.compose.material.v0_2
import flights.seatmap.SheetStateUpdater
import tasks.TaskScope

internal suspend fun CollectStateSuspend(
    customerScope: TaskScope,
    scaffoldState: v0_2,
) {
    SheetStateUpdater.update(scaffoldState)
}
