/*
 * Shows a tooltip row with an optional message and an info icon, and tapping the icon opens a
 * bottom sheet with the popover content. Tooltip keeps a visibility flag in remembered state. When
 * the flag is true during composition, Tooltip logs the presented event, asks
 * PostPurchaseBottomSheet to show the sheet through the helper, and resets the flag. The sheet's
 * close button logs the closed event and dismisses the sheet. trackTooltipEvent forwards only the
 * clickstream events whose name matches the requested event.
 */
package ixtedor.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import analytics.ClickstreamAnalytics
import bottomsheet.BottomSheetDialogHelper
import bottomsheet.SheetItemContent
import icons.resolveIconId
import iconsize.IconTokens
import tracking.Tracking
import popovercontent.InsurtechPopoverSheet
import fragments.InboxButtonLinkModel
import fragments.ModuleLevel
import providers.LocalTrackingProvider
import clickstream.trackEvent
import textstyles.AncillaryRequest

@Composable
fun Tooltip(
  edgsTestStylePerson: AncillaryRequest,
  tooltip: ModuleLevel.Tooltip,
  bottomSheetDialogHelper: BottomSheetDialogHelper? = null
) {
  // The flag is remembered so it survives recomposition. The icon click sets it, and the block at
  // the end of Tooltip clears it in the same composition after requesting the sheet.
  val isPopOverVisible = remember { mutableStateOf(false) }
  val tracking =
    LocalTrackingProvider.current.tracking

  // When no helper is passed, a new one is built and set up here, and this runs on every
  // recomposition of Tooltip.
  val sheetHelper = bottomSheetDialogHelper
    ?: BottomSheetDialogHelper().apply {
      setUp()
    }
  Row(
    modifier = Modifier.testTag("Tooltip"),
    verticalAlignment = Alignment.CenterVertically
  ) {
    tooltip.popover.message?.let {
      Text(
        text = it,
        style = edgsTestStylePerson,
        modifier = Modifier.testTag("IxtedorInfoPriceMessage")
      )
    }
    // The icon is drawn only when the id resolves to a non-null value, which is turned into an Int
    // resource id for painterResource.
    resolveIconId(tooltip.popover.infoIcon.icon.id, "icon__")
      ?.let {
        Icon(
          icon = painterResource(it.toInt()),
          iconTokens = IconTokens.S,
          modifier = Modifier
            .testTag("IxtedorInfoPriceIcon")
            .padding(start = DesignTokens.iconStartPadding)
            .clickable {
            isPopOverVisible.value = true
            }
        )
      }
  }
  if (isPopOverVisible.value) {
    trackTooltipEvent(tracking, "product_details_module_tooltip.presented", tooltip.popover.analytics?.clickstreamAnalytics)
    PostPurchaseBottomSheet(
      bottomSheetDialogHelper = sheetHelper,
      ixtedorPopover = tooltip.popover,
      clickStream = tooltip.popover.analytics?.clickstreamAnalytics,
      tracking
    )
    // Clearing the flag right after the request lets the next click set it to true again and
    // repeat both the presented event and the show call.
    isPopOverVisible.value = false
  }
}

@Composable
fun PostPurchaseBottomSheet(
  bottomSheetDialogHelper: BottomSheetDialogHelper?,
  ixtedorPopover: InboxButtonLinkModel,
  clickStream: ClickstreamAnalytics?,
  tracking: Tracking
) {
  Column(modifier = Modifier.testTag("PostPurchaseBottomSheet")) {
    bottomSheetDialogHelper?.show(
      sheetItemContent = SheetItemContent(content = {
        InsurtechPopoverSheet(
          closeButtonListener = {
            clickStream?.let {
              // The closed event is logged only when clickstream analytics are present, but the
              // sheet is dismissed either way.
              trackTooltipEvent(
                tracking = tracking,
                eventName = "product_details_module_tooltip.closed",
                ixtedorClickstreamAnalytics = it
              )
            }
            bottomSheetDialogHelper.dismiss()
          },
          ixtedorPopover = ixtedorPopover
        )
      }),
      isAutoExpand = true
    )
  }
}

// Sends every clickstream event of the analytics whose name matches the given tooltip event.
fun trackTooltipEvent(
  tracking: Tracking,
  eventName: String,
  ixtedorClickstreamAnalytics: ClickstreamAnalytics?
) {
  // An event name other than the two handled here sends nothing, and a null analytics object or
  // null events list also sends nothing.
  when (eventName) {
    "product_details_module_tooltip.presented" -> {
      ixtedorClickstreamAnalytics?.events?.forEach {
        if (it.event.eventName == "product_details_module_tooltip.presented") {
          trackEvent(
            tracking,
            eventName,
            it.event.payload
          )
        }
      }
    }

    "product_details_module_tooltip.closed" -> {
      ixtedorClickstreamAnalytics?.events?.forEach {
        if (it.event.eventName == "product_details_module_tooltip.closed") {
          trackEvent(
            tracking,
            eventName,
            it.event.payload
          )
        }
      }
    }
  }
}
