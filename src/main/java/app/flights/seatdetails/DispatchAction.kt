/*
 * Wraps a seat map request as a no-argument callback that, when invoked, launches a coroutine in
 * the captured scope to dispatch it.
 */
package app.flights.seatdetails

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flights.seatmap.SeatMapActions

class DispatchAction(private val scope: CoroutineScope, private val request: v0_2) : () -> Unit {
    override fun invoke() {
        launchInScope()
    }

    fun launchInScope() {
        // invoke returns without waiting for the dispatch, and the launched job is cancelled along
        // with the scope.
        scope.launch {
            SeatMapActions.dispatch(request)
        }
    }
}
