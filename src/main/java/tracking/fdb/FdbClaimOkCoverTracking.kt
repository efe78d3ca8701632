/*
 * Reports analytics events for the fdb_claimOKCoverlay page in the onekey product line. Each
 * function builds one event type from its own package: view, interaction, impression, click,
 * dismiss or close. It pairs that package's Experience with a model titled FDB Lounge Passes and
 * Offers and passes the result to Tracking.track. The functions keep no state and need no call
 * order. Only the view function forwards a server-side payload.
 */
package tracking.fdb

import analytics.DataResult
import overlayclick.Click
import overlayclick.ClickModel
import overlayclose.CloseInteraction
import overlayclose.CloseInteractionModel
import overlaydismiss.Dismiss
import overlaydismiss.DismissModel
import overlayimpression.Impression
import overlayimpression.ImpressionModel
import overlayinteraction.Interaction
import overlayinteraction.InteractionModel
import overlayview.CardModel
import overlayview.CardView
import tracking.Tracking

/**
 * A null analyticsData makes the safe call pass null as the second track argument, so no
 * serverSidePayload is computed.
 */
fun trackClaimOkCoverlayWithData(tracking: Tracking, analyticsData: DataResult?) = tracking.track(
    CardView(
        overlayview.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        CardModel("FDB Lounge Passes and Offers")
    ),
    analyticsData?.serverSidePayload()
)


/**
 * The page name, product line and title are repeated in every function here, so renaming the
 * overlay means editing each call.
 */
fun trackClaimOkCoverlayInteraction(tracking: Tracking) = tracking.track(
    Interaction(
        overlayinteraction.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        InteractionModel("FDB Lounge Passes and Offers")
    )
)

fun trackClaimOkCoverlayImpression(tracking: Tracking) = tracking.track(
    Impression(
        overlayimpression.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        ImpressionModel("FDB Lounge Passes and Offers")
    )
)

fun trackClaimOkCoverlayClick(tracking: Tracking) = tracking.track(
    Click(
        overlayclick.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        ClickModel("FDB Lounge Passes and Offers")
    )
)

fun trackClaimOkCoverlayDismiss(tracking: Tracking) = tracking.track(
    Dismiss(
        overlaydismiss.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        DismissModel("FDB Lounge Passes and Offers")
    )
)

fun trackClaimOkCoverlayClose(tracking: Tracking) = tracking.track(
    CloseInteraction(
        overlayclose.Experience(page_product_line = "onekey", page_name = "fdb_claimOKCoverlay"),
        CloseInteractionModel("FDB Lounge Passes and Offers")
    )
)
