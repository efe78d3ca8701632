package seatselection

import androidx.compose.material.v0_2
import flights.seatmap.SeatSelectionStateHandler

/** Kotlin coroutine step that hands the material state to the refresh handler. */
internal class SeatRefreshCoroutine(private val hostState: v0_2) {
    /**
     * Callable only from a coroutine; SeatRefreshAction launches it, and handleRefresh does the
     * work.
     */
    suspend fun step() {
        SeatSelectionStateHandler.handleRefresh(hostState)
    }
}
