/*
 * Confirm callback that, when invoked as a function, wraps the current seat map options with
 * contextInput, passes them to the view model's buildQueryKey, and then hides seatState in a
 * coroutine.
 */
package seatselection

import androidx.compose.material.v0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import flights.seatmap.PillarPageColorKt
import datamodel.DataResult
import notificationmodel.AncillaryCriteria
import app.content.ContextInput2

class SeatConfirmAction(
    private val viewModel: SeatSelectionViewModel,
    private val scope: CoroutineScope,
    private val contextInput: ContextInput2,
    private val seatState: v0_2
) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
    
    fun onConfirm() {
        (viewModel.getSeatMapOptions().value as AncillaryCriteria?)
            ?.let { viewModel.buildQueryKey(DataResult(contextInput, it)) }
        // This runs even when the options are null, so seatState is hidden either way.
        scope.launch { PillarPageColorKt.hide(seatState) }
    }
}
