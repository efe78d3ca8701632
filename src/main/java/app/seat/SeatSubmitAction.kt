package app.seat

import androidx.compose.material.v0_2
import app.seat.recommendation.trackProductDetailsList
import bottomsheet.BottomSheetActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import seatfooter.SeatSelectionFooterData
import tracking.Tracking

/**
 * Click action for the confirm seat CTA.
 */
class SeatSubmitAction(
    /**
     * Footer data holding the seat offer.
     */
    private val `footerData`: SeatSelectionFooterData,
    /**
     * Tracking used for reporting the offered products.
     */
    private val `tracking`: Tracking,
    /**
     * Seat label passed to product tracking.
     */
    private val `seatLabel`: String,
    /**
     * Coroutine scope for launching suspend operations.
     */
    private val `scope`: CoroutineScope,
    /**
     * Sheet state that is hidden after confirming.
     */
    private val `sheetState`: v0_2,
) : Function0<`Unit`> {
    /**
     * Builds the lambda and runs it at once, so tracking finishes synchronously on each call
     * before the hide is launched.
     */
    override fun invoke() {
        /**
         * onClick for the confirm seat CTA.
         * Tracks the offered products if present, then hides the sheet.
         */
        val confirmAction: () -> Unit = {
            val `seatSelectionEssential` = footerData.data().flightsAncillary().seatSelection().essential()
            val `offer` = `seatSelectionEssential`.offerDetails().offer()
            if (`offer` != null) {
                // Offer and products may each be null. Tracking is then skipped, but the sheet is
                // still hidden.
                val `productList` = `offer`.products()
                if (`productList` != null) {
                    trackProductDetailsList(`productList`, tracking, seatLabel)
                }
            }
            scope.launch {
                // Launched on scope, so invoke returns without waiting for the sheet to hide.
                BottomSheetActions.hide(sheetState)
            }
        }
        confirmAction()
    }

}
