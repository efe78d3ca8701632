/*
 * Draws a product page's bottom bar: a loading placeholder, or a button that opens a full-screen
 * price dialog. BottomBarPriceDialog reads the first offer's heading data from the price model and
 * builds a booking summary layout when that heading has a pod. The button's click runs
 * bottomSheetPriceContent, which logs tracking events and then shows the dialog through one
 * remembered FullScreenDialogHelper. With a summary it shows a detailed price sheet; without one
 * it shows a price breakdown. Both sheets close by logging a click and dismissing that same
 * helper.
 */
package lodging.pdp.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.h4
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import bk2.PageNavigator
import com.renvarix.egds.components.core.composables.EgdsButtons
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.R
import com.renvarix.egds.tokens.SpacingTokens
import lodging.pdp.unitcategorization.PriceSummaryDetails
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.priceBreakDownContent
import lodging.pdp.unitcategorization.trackPriceDetailClick
import lodging.pdp.unitcategorization.trackPriceDetailDialog
import lodging.pdp.unitcategorization.trackRoomPriceLinkClick
import hj2.FullScreenDialogData
import hj2.FullScreenDialogHelper
import app.providers.LocalTracking
import l14.Tracking
import app.ads.visibility.trackVisibility
import oi4.ButtonConfig.ButtonModel
import oi4.ButtonType
import oi4.ExpandoSize
import s73.PriceTracking
import pricedetails.BookingSummaryLayout
import pricedetails.PriceDetailsSection
import pricedetails.createBookingSummaryLayout
import z20.HeadingData
import z20.PriceSummaryModel

/**
 * A full-width padded row whose single column shows the navigator's loading placeholder; it takes
 * no price data.
 */
@Composable
fun BottomBarLoading(
  modifier: Modifier = Modifier,
) {
  // Main Wrapper
  Row(
    modifier = modifier
      .fillMaxWidth()
      .background(color = ColorTokens.backgroundColor())
      .padding(horizontal = SpacingTokens.paddingSize(), vertical = SpacingTokens.paddingSize()),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) makes the column fill whatever row width the padding leaves.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      PageNavigator.loadingPlaceholder()
    }
  }
}

@Composable
fun BottomBarPriceDialog(
  priceModel: PriceSummaryModel?,
  clickAction: (PeldaDorAction) -> Unit,
  showPriceDetails: Boolean,
) {
  // remember keeps one helper across recompositions, so the dialog opened on click and the later
  // dismissDialog calls from the sheets act on the same instance that dialogHost draws.
  val sheetHelper = remember { FullScreenDialogHelper() }
  sheetHelper.dialogHost()
  val tracking = LocalTracking.current.tracking

  // Only the first offer is read. A null model or an empty offers list gives null here, the footer
  // is then null too, and no button is drawn.
  val primaryOffer = priceModel?.offers()?.getOrNull(0)?.headingData()
  // The layout exists only when the first offer has a pod. priceModel!! cannot throw at this
  // point, because a non-null primaryOffer could only come from a non-null priceModel.
  val bookingSummaryLayout = primaryOffer?.pod()?.let {
    createBookingSummaryLayout(
      pod = it,
      pricePod = primaryOffer.pricePod(),
      instruction = priceModel!!.instruction()
    )
  }
  val footer = primaryOffer?.footer()

  // The click lambda is rebuilt whenever any captured value changes, so an opened dialog uses
  // current data. The page name is fixed to "RoomsAndRates", and showPriceDetails is passed on as
  // isLastMinuteDeal.
  val bottomSheet = remember(tracking, bookingSummaryLayout, sheetHelper, primaryOffer, priceModel, showPriceDetails, footer, clickAction) {
    {
      bottomSheetPriceContent(
        tracking = tracking,
        pageName = "RoomsAndRates",
        summary = bookingSummaryLayout,
        offerBaseLabel = primaryOffer,
        footerBaseLabel = footer,
        helper = sheetHelper,
        isLastMinuteDeal = showPriceDetails,
        clickAction = clickAction,
        priceModel = priceModel
      )
    }
  }

  val priceData = primaryOffer?.pricePod()
  // When the offer has a price pod, the label comes only from its trigger button text. If that
  // text is null, no button is drawn, even when the footer has a link, because the footer branch
  // is skipped.
  if (priceData != null) {
    val cta = priceData.trigger()?.button()?.buttonData()?.text()
    cta?.let {
      EgdsButtons.button(
        ButtonModel(
          buttonText = cta, size = ExpandoSize.MEDIUM, type = ButtonType.BUTTON, rightIcon = R.drawable.icon__chevron_right,
          rightIconDescription = priceData.trigger()?.accessibility()?.accessibilityLabel()
        ),
        onClick = bottomSheet
      )
    }
  } else {
    // Footer branch: the label is the footer link text, and unlike the pod button it sets no
    // button type and no icon description.
    val cta = footer?.footerContent()?.footerLink()?.linkData()?.linkText()
    cta?.let {
      EgdsButtons.button(
        ButtonModel(
          buttonText = cta,
          size = ExpandoSize.MEDIUM,
          rightIcon = R.drawable.icon__chevron_right
        ),
        onClick = bottomSheet,
      )
    }
  }
}

/**
 * Runs on click, outside composition. Both tracking calls fire before either dialog is chosen, so
 * every opening is logged once, whichever dialog follows.
 */
private fun bottomSheetPriceContent(
  tracking: Tracking,
  pageName: String,
  summary: BookingSummaryLayout?,
  offerBaseLabel: HeadingData?,
  footerBaseLabel: HeadingData.Footer?,
  helper: FullScreenDialogHelper,
  isLastMinuteDeal: Boolean,
  priceModel: PriceSummaryModel?,
  clickAction: (PeldaDorAction) -> Unit,
) {
  PriceTracking.trackPriceDialogClick(tracking)
  trackPriceDetailDialog(tracking = tracking, labelClick = pageName, false)
  // A summary selects the detailed sheet, headed by the summary title, with the pod button's icon
  // description as cta. Otherwise the footer link text becomes the heading over the breakdown
  // content.
  if (summary != null) {
    val heading = summary.title()
    val primaryCta = offerBaseLabel?.pricePod()
    val ctaDescription = primaryCta?.trigger()?.button()?.buttonData()?.icon()?.iconData()?.description
    val sheetContent: @Composable (() -> Unit)? =
      { priceDialogSheetContent(summary, isLastMinuteDeal, tracking, priceModel, clickAction, helper, pageName) }
    // This handler only logs a price detail click; it does not close the dialog.
    val priceContent = {
      trackPriceDetailClick(tracking = tracking, labelClick = pageName)
    }
    helper.showDialog(
      FullScreenDialogData(
        headingText = heading,
        priceClickHandler = priceContent,
        sheetContentCompose = sheetContent,
        cta = ctaDescription,
      )
    )
  } else {
    val primaryCta = footerBaseLabel?.footerContent()?.footerLink()?.linkData()?.linkText()
    val priceDetail = {
      trackPriceDetailClick(tracking = tracking, labelClick = pageName)
    }
    val sheetContent: @Composable (() -> Unit)? =
      { bottomBarActionContent(priceModel, clickAction, tracking, helper, pageName) }
    helper.showDialog(
      FullScreenDialogData(
        headingText = primaryCta,
        priceClickHandler = priceDetail,
        sheetContentCompose = sheetContent,
      )
    )
  }
}

@Composable
private fun priceDialogSheetContent(
  summary: BookingSummaryLayout,
  isLastMinuteDeal: Boolean,
  tracking: Tracking,
  priceModel: PriceSummaryModel?,
  clickAction: (PeldaDorAction) -> Unit,
  helper: FullScreenDialogHelper,
  pageName: String,
) {
  val headerContent = PriceDialogLambdas.headerSlot()
  // The link handler logs a room price link click for the model's lodging id.
  val dismiss = remember(tracking, priceModel) {
    { openLodgingById(tracking, priceModel) }
  }
  PriceDetailsSection.sheet(
    summary,
    isLastMinuteDeal,
    headerContent = headerContent,
    onLinkClick = dismiss,
    content = {
      priceDetailsContent(tracking, priceModel, clickAction, helper, pageName)
    }
  )
}

/**
 * The id string is parsed with toIntOrNull: "123" gives 123, while "abc" or a null model gives
 * null, and the event is still sent with that null.
 */
private fun openLodgingById(tracking: Tracking, priceModel: PriceSummaryModel?){
  tracking.trackRoomPriceLinkClick(
    null,
    priceModel?.lodgingId()?.toIntOrNull()
  )
}

@Composable
private fun priceDetailsContent(
  tracking: Tracking,
  priceModel: PriceSummaryModel?,
  clickAction: (PeldaDorAction) -> Unit,
  helper: FullScreenDialogHelper,
  pageName: String,
) {

  val columnModifier = h4.b(r3_2.G(Modifier, null, false, 3, null))

  // Passed as onVisible below, so the price-details-presented event is logged when the column
  // becomes visible.
  val onDismiss = remember(tracking) {
    { trackPriceDetailsClick(tracking = tracking) }
  }


  Column(
    modifier = columnModifier.trackVisibility("price_details.presented", onVisible = onDismiss),
    verticalArrangement = Arrangement.Bottom,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Closing logs a price detail click for the page and then dismisses the shared helper.
    val closeSheet = remember(tracking, helper) {
      { closePriceDetailsSheet(tracking, pageName, helper) }
    }
    PriceSummaryDetails.content(
      model = priceModel,
      sharedSystem = true,
      clickAction = clickAction,
      onClick = closeSheet,
    )
  }

}

private fun trackPriceDetailsClick(tracking: Tracking) {
  PriceTracking.trackPriceDetailsPresented(tracking = tracking)
}

private fun closePriceDetailsSheet(
  tracking: Tracking,
  pageName: String,
  helper: FullScreenDialogHelper
) {
  trackPriceDetailClick(
    tracking,
    pageName
  )
  // Tracking runs before dismissal, so the click is logged before the dialog is removed.
  helper.dismissDialog()
}

@Composable
private fun bottomBarActionContent(
  priceModel: PriceSummaryModel?,
  clickAction: (PeldaDorAction) -> Unit,
  tracking: Tracking,
  helper: FullScreenDialogHelper,
  pageName: String,
) {
  // Same close behaviour as the detailed sheet: log the click, then dismiss through the shared
  // helper.
  val onDismiss = remember(tracking, helper) {
    { dismissPriceDialog(tracking, pageName, helper) }
  }
  priceBreakDownContent(priceModel, clickAction, onDismiss)
}

/**
 * Matches closePriceDetailsSheet, but is used by the breakdown sheet shown when no booking summary
 * exists.
 */
private fun dismissPriceDialog(
  tracking: Tracking,
  pageName: String,
  helper: FullScreenDialogHelper
) {
  trackPriceDetailClick(
    tracking = tracking,
    labelClick = pageName,
  )
  helper.dismissDialog()
}
