/*
 * Launches the refresh handler for the host state on the caller's coroutine scope.
 */
package seatselection

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Kotlin wrapper for seat refresh coroutine launching. */
internal class SeatRefreshAction(
    private val scope: CoroutineScope,
    private val hostState: v0_2,
) {
    fun launchRefresh() {
        // The job is discarded, so only cancelling the scope stops it.
        scope.launch { SeatRefreshCoroutine(hostState).step() }
    }
}
