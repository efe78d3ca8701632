package seatselection

import kotlin.Unit
import queries.SeatMapUpdateRequest
import app.content.ContextInput2
import app.content.DetailAncillaryUpdateCriteriaInput

/** Runs a seat map update request through the view model. */
class SelectSeatAction(
    private val seatSelectionViewModel: SeatSelectionViewModel,
    private val contextInput: ContextInput2,
    private val actionState: SeatAncillarySelectionAction
) : Function0<Unit> {
    /**
     * Builds a request from the current update criteria, if any, and forwards it to the view model.
     */
    fun selectSeat() {
        // A null prefetch value sends no request. A non-null value of another type makes this cast
        // throw.
        val currentUpdateCriteria =
            seatSelectionViewModel.getSeatMapPrefetch().value as DetailAncillaryUpdateCriteriaInput?
        if (currentUpdateCriteria != null) {
            val criteria = SeatMapUpdateRequest(
                context = contextInput,
                selectionCriteria = currentUpdateCriteria
            )
            // Each request gets a new ActionDispatcher that wraps actionState.
            seatSelectionViewModel.runQuery(criteria, ActionDispatcher(actionState))
        }
    }

    override fun invoke() {
        selectSeat()
    }
}
