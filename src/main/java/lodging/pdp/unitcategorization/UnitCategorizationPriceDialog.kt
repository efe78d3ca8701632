/*
 * Renders a price-details link for a room card and, when it is tapped, opens a dialog through a
 * DialogHelper. The text and content of both the link and the dialog come from the first price
 * section of the room's price summary. If that section yields a booking summary, the dialog shows
 * a price-details body with a reserve row; otherwise it shows a titled breakdown with a reserve
 * button. The helper's DialogHost is composed before the link, and the link's click handler later
 * calls showDialog on that same helper. Tracking events fire when the dialog opens, when it is
 * closed, and when the reserve button dismisses it.
 */
package lodging.pdp.unitcategorization

import analytics.Tracking
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import buttons.ButtonRole
import buttons.DataStore
import buttons.ExpandoSize
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.tokens.R
import dialog.DialogHelper
import dialog.PriceRow
import models.HeadingData
import models.PriceSummaryModel
import models.PropertyRoomInfo
import pricedetails.BookingSummarySection
import pricedetails.PriceDetailsSection
import pricedetails.toBookingSummarySection
import pricetracking.PriceTrackingHelper
import providers.LocalSharedProviders
import titles.TitleSection

@Composable
fun UnitCategorizationPriceDialog(
    propertyRoomInfo: PropertyRoomInfo.EventRef?,
    trackingEntryPoint: String,
    useImmersivePriceDialog: Boolean = false,
    reserveButtonHandler: (ReserveSelection?) -> Unit,
) {
    // This one helper instance is captured by the host, the click lambda and every close lambda
    // below, so the dismiss calls act on the dialog this host displays.
    val dialogHelper = DialogHelper()
    dialogHelper.DialogHost()
    val tracking = LocalSharedProviders.current.tracking
    val priceSummary = propertyRoomInfo?.priceSummaryModel
    // Only the first price section is read. getOrNull(0) gives null for an empty list, which
    // leaves every derived value null, and then no link is drawn.
    val firstPriceSection = priceSummary?.priceSections?.getOrNull(0)?.headingData
    // A non-null bookingSummarySection is what makes addDialogItems show the summary dialog rather
    // than the breakdown dialog.
    val bookingSummarySection = firstPriceSection?.summary?.let {
        it.toBookingSummarySection(firstPriceSection.detailsLink)
    }
    val badgeValue = firstPriceSection?.detailsLink?.linkData?.accessibility?.text

    val dialogKey =
        firstPriceSection?.dialogTrigger?.dialog?.trigger?.triggerLink?.value
    val detailsLabel =
        firstPriceSection?.detailsLink?.linkData?.action?.button?.label

    val priceDialogRowClick: () -> Unit = {
        addDialogItems(
            tracking,
            trackingEntryPoint,
            firstPriceSection,
            priceSummary,
            bookingSummarySection,
            dialogHelper,
            useImmersivePriceDialog,
            reserveButtonHandler,
        )
    }

    // The presence of detailsLink picks the link's source. If detailsLink is present but its
    // button label is null, nothing is rendered, and the trigger text is not used as a fallback.
    // Without detailsLink, the dialog trigger text becomes both the link text and, in the else
    // branch of addDialogItems, the dialog title.
    if (firstPriceSection?.detailsLink != null) {
        if (detailsLabel != null) {
            val priceDetailsDataStore = DataStore.Link(
                text = detailsLabel,
                expandoSize = ExpandoSize.MEDIUM,
                icon = R.drawable.icon__chevron_right,
                accessibility = badgeValue,
                type = ButtonRole.BUTTON
            )
            LinkButton(
                dataStore = priceDetailsDataStore,
                onClick = priceDialogRowClick,
                modifier = Modifier.testTag("RoomCardPriceDetailsLink")
            )
        }
    } else {
        dialogKey?.let {
            val dialogKeyDataStore = DataStore.Link(
                text = dialogKey,
                expandoSize = ExpandoSize.MEDIUM,
                icon = R.drawable.icon__chevron_right
            )
            LinkButton(
                dataStore = dialogKeyDataStore,
                onClick = priceDialogRowClick,
            )
        }
    }
}

/**
 * Logs the open event (isDismiss = false) and the click analytics, then shows one of two dialogs.
 * The booking-summary dialog is chosen when a summary exists; otherwise the breakdown dialog keyed
 * by the trigger text is shown.
 */
private fun addDialogItems(
    tracking: Tracking,
    context: String,
    firstPriceSection: HeadingData?,
    priceSummary: PriceSummaryModel?,
    bookingSummarySection: BookingSummarySection?,
    dialogHelper: DialogHelper,
    useImmersivePriceDialog: Boolean,
    reserveButtonOnClick: (ReserveSelection?) -> Unit,
) {
    trackPriceDetailDialog(tracking, context, isDismiss = false)
    tracking.trackPriceDetailsClick(firstPriceSection?.clickAnalytics, priceSummary?.priceAnalytics)
    if (bookingSummarySection != null) {
        val dialogKey = bookingSummarySection.title
        // The title's accessibility text comes from the details button icon's description, and it
        // may be null.
        val accessibility = firstPriceSection?.detailsLink?.linkData?.action?.button?.iconData?.icon?.description
        dialogHelper.showDialog(
            priceRow = PriceRow(
                title = dialogKey,
                onClickCloseTracking = {
                    priceDetailsLinkClick(
                        tracking,
                        context
                    )
                },
                content = { layoutPriceDialogBody(priceSummary, bookingSummarySection, useImmersivePriceDialog, reserveButtonOnClick, context, dialogHelper, tracking) },
                titleAccessibility = accessibility
            )
        )
    } else {
        val dialogKey = firstPriceSection?.dialogTrigger?.dialog?.trigger?.triggerLink?.value
        val priceDialogOnClickClose = {
            priceBreakdownDialogClose(
                tracking,
                context
            )
        }
        dialogHelper.showDialog(
            priceRow = PriceRow(
                title = dialogKey,
                onClickCloseTracking = priceDialogOnClickClose,
                content = {
                    priceBreakDownContent(
                        priceSummary,
                        reserveButtonOnClick,
                        tracking,
                        context,
                        dialogHelper
                    )
                }
            )
        )
    }
}

/**
 * Records the close event for the summary dialog. isDismiss defaults to true, so the link name
 * ends in ".Close".
 */
private fun priceDetailsLinkClick(
    tracking: Tracking,
    context: String,
) {
    trackPriceDetailDialog(tracking, context)
}

@Composable
private fun layoutPriceDialogBody(
    priceSummary: PriceSummaryModel?,
    bookingSummarySection: BookingSummarySection,
    useImmersivePriceDialog: Boolean,
    reserveButtonOnClick: (ReserveSelection?) -> Unit,
    context: String,
    dialogHelper: DialogHelper,
    tracking: Tracking,
) {
    // This call sits in the composable body, so it runs each time this content is composed, not
    // only once per opening.
    PriceTrackingHelper.trackPriceDetailsShown(tracking)
    // The trailing lambda supplies the reserve row that PriceDetailsSection places within its
    // layout.
    PriceDetailsSection(bookingSummarySection, useImmersivePriceDialog) {
        reserveButtonRow(priceSummary, reserveButtonOnClick, tracking, context, dialogHelper)
    }
}

@Composable
private fun reserveButtonRow(
    priceSummary: PriceSummaryModel?,
    reserveButtonOnClick: (ReserveSelection?) -> Unit,
    tracking: Tracking,
    context: String,
    dialogHelper: DialogHelper,
) {
    // isTraversalGroup makes accessibility services move through the reserve button's contents as
    // one group.
    Column(
        modifier = Modifier
            .semantics { isTraversalGroup = true }
            .testTag("PropertyReserveButton"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReserveButton(
            priceSummary = priceSummary,
            immersiveReserveButton = true,
            reserveButtonClick = reserveButtonOnClick,
        ) {
            // This block is handed to ReserveButton as its trailing lambda. It logs a close and
            // removes the dialog from the shared helper.
            reserveButtonDialogClose(
                tracking, context, dialogHelper
            )
        }
    }
}

/**
 * The close event is logged before the dialog is dismissed, so the event is sent even though the
 * dialog goes away at once.
 */
private fun reserveButtonDialogClose(
    tracking: Tracking,
    context: String,
    dialogHelper: DialogHelper
) {
    trackPriceDetailDialog(tracking, context)
    dialogHelper.dismissDialog()
}

/**
 * This sends the same close event as priceDetailsLinkClick. It serves as the breakdown dialog's
 * close-button tracking.
 */
private fun priceBreakdownDialogClose(
    tracking: Tracking,
    context: String,
) {
    trackPriceDetailDialog(tracking, context)
}

@Composable
private fun priceBreakDownContent(
    priceSummary: PriceSummaryModel?,
    reserveButtonOnClick: (ReserveSelection?) -> Unit,
    tracking: Tracking,
    context: String,
    dialogHelper: DialogHelper,
) {
    // In this dismiss callback, tracking and dismissal mirror reserveButtonDialogClose, but they
    // are bundled as a lambda for the public function below.
    priceBreakDownDialogContent(
        priceSummary = priceSummary,
        reserveButtonHandler = reserveButtonOnClick,
        reserveDismissDialog = {
            priceBreakdownDialogClose(tracking, context)
            dialogHelper.dismissDialog()
        }
    )
}

@Composable
fun priceBreakDownDialogContent(
    priceSummary: PriceSummaryModel?,
    reserveButtonHandler: (ReserveSelection?) -> Unit,
    reserveDismissDialog: () -> Unit,
) {
    val firstPriceSection = priceSummary?.priceSections?.getOrNull(0)?.headingData
    TitleSection(
        title = firstPriceSection?.dialogTrigger,
    )

    Column(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.dialog__full_screen__spacing_outer_horiz),
                vertical = dimensionResource(R.dimen.dialog__full_screen__spacing_outer_horiz)
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ReserveButton(
            priceSummary = priceSummary,
            immersiveReserveButton = true,
            reserveButtonClick = reserveButtonHandler,
        ) {
            reserveDismissDialog()
        }
    }
}

/**
 * Builds the link name from the location and the dismiss flag. For example, dialogLocation "pdp"
 * gives ".pdp.PriceDetailDialog.Close" by default, or ".pdp.PriceDetailDialog" when isDismiss is
 * false. refTrigger is the same for opening and closing.
 */
fun trackPriceDetailDialog(tracking: Tracking, dialogLocation: String, isDismiss: Boolean = true) {
    tracking.trackEvent(
        linkName = if (isDismiss) {
            ".$dialogLocation.PriceDetailDialog.Close"
        } else {
            ".$dialogLocation.PriceDetailDialog"
        },
        refTrigger = "price.breakdown.details"
    )
}
