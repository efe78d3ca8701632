/*
 * Click handler that deselects the seat through the view model, reports the deselect button's
 * analytics products when present, and then closes the sheet in the given scope.
 */
package app.flights.seatdetails

import androidx.compose.material.ScaffoldState
import footer.SeatSelectionFooterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import seattracking.trackItemDetails
import sheet.SheetActions
import tracking.Tracking
import viewstate.ViewStateChange

class SeatPriceSelectionAction(
    private val viewModel: SeatSelectionViewModel,
    private val tracking: Tracking,
    private val footerData: SeatSelectionFooterData,
    private val scope: CoroutineScope,
    private val onViewStateChange: (ViewStateChange) -> Unit,
    private val scaffoldState: ScaffoldState,
) : () -> Unit {
    override fun invoke() {
        viewModel.deselectSeat(tracking) { viewStateChange -> onViewStateChange(viewStateChange) }

        // Tracking uses the deselect button's products; a null anywhere in the chain skips it
        // without affecting the deselection.
        footerData.deselectButton?.button?.analytics?.event?.products?.let {
            trackItemDetails(it, tracking, viewModel.getTripType())
        }
        scope.launch { SheetActions.close(scaffoldState) }
    }
}
