/*
 * Dismiss callback that, when invoked, wraps the current seat map options with contextInput,
 * passes them to the view model's fetchSeatMap rather than buildQueryKey, and then hides seatState
 * in a coroutine.
 */
package seatselection

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flights.seatmap.PillarPageColorKt
import datamodel.DataResult
import notificationmodel.AncillaryCriteria
import app.content.ContextInput2

class SeatDismissAction(
    private val viewModel: SeatSelectionViewModel,
    private val scope: CoroutineScope,
    private val contextInput: ContextInput2,
    private val seatState: v0_2
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
    
    fun onDismiss() {
        (viewModel.getSeatMapOptions().value as AncillaryCriteria?)
            ?.let { viewModel.fetchSeatMap(DataResult(contextInput, it)) }
        // This runs even when the options are null, so seatState is hidden either way.
        scope.launch { PillarPageColorKt.hide(seatState) }
    }
}
