/*
 * Suspending block that behaves the same as DispatchActionLambda: it ignores the scope argument
 * and dispatches the captured request in the calling coroutine.
 */
package app.flights.seatdetails

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import flights.seatmap.SeatMapActions

class DispatchRetryLambda(private val request: v0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SeatMapActions.dispatch(request)
    }
}
