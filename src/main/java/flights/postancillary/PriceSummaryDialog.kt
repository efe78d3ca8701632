/*
 * Opens the flights price-summary dialog for a seat-selection detail, always passing it a non-null
 * summary and no actions.
 */
package flights.postancillary

import androidx.compose.runtime.Composable
import app.dialog.AncillaryCatalog
import app.welnobex.WelnoBex
import app.state.DialogState
import flights.graphql.fragment.SeatSelectionDetail
import velneren.PostPriceSummaryDialog

@Composable
fun PostMerchHubPriceSummaryDialog(
    dialogState: DialogState<String, Boolean>,
    postPriceSummary: SeatSelectionDetail
) {
    // When the detail has no summary, a placeholder summary with no paid seats is built so the
    // dialog never receives null. Both actions are null, so the dialog gets no action handlers
    // from here.
    PostPriceSummaryDialog(
        postAncillaryEventDetails = postPriceSummary.detail.card.value,
        tripId = postPriceSummary.tripId,
        dialogState = dialogState,
        dialogType = AncillaryCatalog.FLIGHTS_PRICE_SUMMARY_DIALOG.key,
        summary = postPriceSummary.summary ?: SeatSelectionDetail.Summary(
            value = "",
            insights = WelnoBex(
                banner = WelnoBex.Text(value = ""),
                paidSeats = emptyList(),
                null,
                null
            )
        ),
        primaryAction = null,
        secondaryAction = null
    )
}
