package seatselection

import androidx.compose.material.v0_2
import flights.seatmap.SeatSelectionStateHandler

/** Kotlin coroutine step that hands the material state to the load handler. */
internal class SeatLoadCoroutine(private val hostState: v0_2) {
    /**
     * Callable only from a coroutine; all the work is done by handleLoad.
     */
    suspend fun step() {
        SeatSelectionStateHandler.handleLoad(hostState)
    }
}
