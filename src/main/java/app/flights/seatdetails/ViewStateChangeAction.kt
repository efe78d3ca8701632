/*
 * Callback that, when invoked, launches a coroutine in the captured scope. That coroutine reports
 * the element as hidden and then dismisses the seat map request.
 */
package app.flights.seatdetails

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flights.seatmap.SeatMapActions
import viewstate.ViewStateChange

class ViewStateChangeAction(private val scope: CoroutineScope, private val onChange: (ViewStateChange) -> Unit, private val request: v0_2) : () -> Unit {
    override fun invoke() {
        launchInScope()
    }

    fun launchInScope() {
        // invoke returns at once, and both steps run later inside the launched coroutine.
        scope.launch {
            // Report the change first, then dismiss
            onChange(ViewStateChange.VisibilityChanged(false))
            // This runs only after onChange returns, so if onChange throws, the dismiss is
            // skipped.
            SeatMapActions.dismiss(request)
        }
    }
}
