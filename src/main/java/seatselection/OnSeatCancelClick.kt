/*
 * Handles a cancel click. When the view model's ancillary shopping path holds criteria, it wraps
 * them with the context input in a FlightsCriteria and asks the view model to fetch the seat map.
 * It then launches SeatCancelCoroutine on the given scope to run SheetStateHelper.close with
 * dismissAction.
 */
package seatselection

import androidx.compose.material.v0_2
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import queries.FlightsCriteria
import types.AncillaryCriteria
import app.content.ContextInput2

/** Sends the current ancillary criteria, if any, to the seat map fetch and then closes the sheet state. */
class OnSeatCancelClick(
    private val seatSelectionViewModel: SeatSelectionViewModel,
    private val coroutineScope: CoroutineScope,
    private val contextInput: ContextInput2,
    private val dismissAction: v0_2
) : Function0<Unit> {
    fun onCancel() {
        // A non-null value of another type makes this cast throw ClassCastException; null only
        // skips the fetch.
        val currentSelectionCriteria =
            seatSelectionViewModel.getAncillaryShoppingPath().value as AncillaryCriteria?
        if (currentSelectionCriteria != null) {
            val criteria = FlightsCriteria(
                context = contextInput,
                selectionCriteria = currentSelectionCriteria
            )
            seatSelectionViewModel.fetchSeatMap(criteria)
        }
        coroutineScope.launch {
            SeatCancelCoroutine(dismissAction).invokeSuspend()
        }
    }

    override fun invoke() {
        onCancel()
    }
}
