/*
 * Suspending block that ignores the scope it receives and dispatches the captured seat map request
 * inside the calling coroutine.
 */
package app.flights.seatdetails

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import flights.seatmap.SeatMapActions

class DispatchActionLambda(private val request: v0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SeatMapActions.dispatch(request)
    }
}
