/*
 * Suspending block that reports one presented step to tracking for each analytics entry in the
 * seat details, tagged with the view model's trip type.
 */
package app.flights.seatdetails

import app.seat.details.SeatDetailsState
import app.seat.recommendation.trackStepPresented
import kotlinx.coroutines.CoroutineScope
import tracking.Tracking

class SeatListLambda(
    private val details: SeatDetailsState.Details,
    private val tracking: Tracking,
    private val viewModel: SeatSelectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null list is treated as empty, so nothing is tracked. The scope argument is never
        // used.
        for (item in details.egcsAnalytics ?: emptyList()) {
            trackStepPresented(item, tracking, viewModel.tripType)
        }
    }
}
