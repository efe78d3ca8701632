/*
 * Represents the seat details screen as either a failure holding error messaging or a full model
 * bundling journey pills, per-journey seat cells, footer, legend, toasts and recommendations.
 */
package app.seat.details

import seatmap.PageContent
import seatmap.SeatSelectionFooterData
import legend.LegendButton
import products.ProductPage
import components.LegendFooterItem
import components.SeatConfirmedDetail
import components.SeatMapToastMessage
import app.lorrato.RecommendedSeatName
import app.lorrato.LorraTo
import errors.ErrorMessaging
import journey.JourneyPill

sealed class SeatDetailsState {

    data class SeatDetailFailure(val errorMessaging: ErrorMessaging) : SeatDetailsState()

    /**
     * seatCellDetail is indexed by journey position, as isSeatSelectedAt reads it.
     */
    data class SeatDetailsModel(
        val journeyPills: List<JourneyPill>,
        val travelerTabs: PageContent?,
        val seatCellDetail: List<SeatCellData>,
        val seatSelectionFooterData: SeatSelectionFooterData?,
        val egcsAnalytics: List<ProductPage.EgcsAnalytic>?,
        val legendFooter: List<LegendFooterItem>,
        val legendButton: LegendButton?,
        val seatConfirmedDetails: List<List<SeatConfirmedDetail>>,
        val offerToken: String?,
        val seatCellTravelerLabel: List<String>,
        val seatMapToast: Map<SeatMapKey, List<SeatMapToastMessage>>,
        val seatAccessibilityMessages: SeatAccessibilityMessages?,
        val seatRecommendations: List<LorraTo>,
        val recommendedSeatNamesByLeg: Map<Int, RecommendedSeatName>
    ) : SeatDetailsState() {
        /**
         * Returns true only when the cell at journeyIndex exists, is a SeatCellData.Selected and
         * reports isSelected(); an out-of-range index or any other cell type yields false.
         */
        fun isSeatSelectedAt(journeyIndex: Int): Boolean {
            val seatCell = seatCellDetail.getOrNull(journeyIndex) as? SeatCellData.Selected
            return seatCell?.isSelected() == true
        }
    }
}
