/*
 * Click handler that selects the seat through the view model, reports the select button's
 * analytics products when present, and then closes the sheet.
 */
package app.flights.seatdetails

import androidx.compose.material.ScaffoldState
import footer.SeatSelectionFooterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import seattracking.trackPriceDetails
import sheet.SheetActions
import tracking.Tracking
import viewstate.ViewStateChange

class RouteSelectionAction(
    private val viewModel: SeatSelectionViewModel,
    private val tracking: Tracking,
    private val footerData: SeatSelectionFooterData,
    private val scope: CoroutineScope,
    private val onViewStateChange: (ViewStateChange) -> Unit,
    private val scaffoldState: ScaffoldState,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectSeat(tracking) { viewStateChange -> onViewStateChange(viewStateChange) }
        // A null anywhere in this chain skips tracking and leaves the selection untouched.
        footerData.selectButton?.button?.analytics?.event?.products?.let {
            trackPriceDetails(it, tracking, viewModel.getTripType())
        }
        // Closing runs in the supplied coroutine scope, after selection and tracking have been
        // requested.
        scope.launch { SheetActions.close(scaffoldState) }
    }
}
