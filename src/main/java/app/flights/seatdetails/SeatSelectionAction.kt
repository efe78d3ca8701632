/*
 * Click handler that reports the sheet button's analytics products, when present, and then opens
 * the sheet; it changes no seat selection.
 */
package app.flights.seatdetails

import androidx.compose.material.ScaffoldState
import footer.SeatSelectionFooterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import seattracking.trackProductDetailsList
import sheet.SheetActions
import tracking.Tracking

class SeatSelectionAction(
    private val footerData: SeatSelectionFooterData,
    private val tracking: Tracking,
    private val viewModel: SeatSelectionViewModel,
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
) : () -> Unit {
    override fun invoke() {
        // Only event and products are optional in this chain; the earlier links are read directly.
        footerData.details.content.sheet.button.analytics.event?.products?.let {
            trackProductDetailsList(it, tracking, viewModel.getTripType())
        }
        scope.launch { SheetActions.open(scaffoldState) }
    }
}
