/*
 * Supplies bottom-sheet content for a shopping banner. It finds a content entry by id in the
 * banner data and reads that entry's body. It then renders the body's titles in one row and its
 * items in another. Each item click goes through one local handler. That handler tracks the click
 * when the banner matches the action and a Tracking is given. It also publishes an
 * EvleVoActionEvent when a signal provider exists. The sheet component passed in is handed
 * unchanged to the parent class.
 */
package brinotor

import actiondata.ActionModel
import actiondata.CompactTripItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import banner.BannerBody
import banner.BannerData
import bannertracking.TrackingHelper
import bannertracking.matches
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import contentprovider.ActionPattern
import contentprovider.ComponentDefaults
import sheetcontent.ContentScope
import evlevo.ImageRequestOptions
import evlevo.SeatListItem
import signalprovider.SignalProvider
import tracking.Tracking
import typography.ComposeFlags

class EvleVoContentProvider(
    private val bannerData: BannerData,
    private val config: ImageRequestOptions,
    private val signalProvider: SignalProvider?,
    bottomSheetComponent: @Composable (String, ActionModel.Action, BannerData.Content, @Composable (BannerData.Content, ContentScope) -> Unit, (ActionModel.Action) -> Unit) -> Unit
) : ComponentDefaults<BannerData.Content>(bottomSheetComponent) {

  /**
   * No heading is supplied for any content entry, so callers always get null here.
   */
  override fun getHeading(contentData: BannerData.Content, overlayData: CompactTripItem): String? {
    return null
  }

  /**
   * Null when the content has no section data or no body.
   */
  override fun getDescription(contentData: BannerData.Content, overlayData: CompactTripItem): String? {
    return getBodyData(contentData)?.description
  }

  /**
   * The first matching entry wins, so later entries with a duplicate id are never returned; a null
   * contents list yields null.
   */
  override fun findContentData(contentId: String?): BannerData.Content? {
    return bannerData.contents?.firstOrNull {
      it.content.id == contentId
    }
  }

  /**
   * Both the section data and the body may be missing, and either gives null.
   */
  private fun getBodyData(contentData: BannerData.Content): BannerBody? {
    return contentData.content.section.data?.body
  }

  @Composable
  override fun Content(actionPattern: ActionPattern, tracking: Tracking?) {
    SheetContent(tracking) { contentData, _ ->
      val titles = getBodyData(contentData)?.titles
      // Titles and items come from the same body lookup, and either may be null independently.
      val items = getBodyData(contentData)?.items

      // Tracks matching banner actions and publishes every invoked action as a signal.
      fun handleActionInvoked(action: String, url: String?) {
        // Tracking needs both conditions, so a matching action is not tracked when no Tracking was
        // given.
        if (bannerData.matches(action) && tracking != null) {
          TrackingHelper.track(tracking = tracking, lobs = config.getTrackingId(), adUrl = url)
        }
        // Publishing does not depend on the tracking check, so every invoked action is published
        // whenever a provider exists, tracked or not.
        if (signalProvider != null) {
          val actionInvokedEvent = EvleVoActionEvent(action)
          signalProvider.publish(actionInvokedEvent)
        }
      }

      Column(
        modifier = Modifier.testTag("SHOPPING_BANNER_CONTENT_PROVIDER").padding(DesignTokens.D5),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.A5),
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // A null titles list still leaves an empty title row in the column.
          titles?.forEach { title ->
            Text(text = title, style = ComposeFlags.Style())
          }
        }
        // Unlike the titles, the items row is left out entirely when the list is null or empty.
        items?.takeIf { it.isNotEmpty() }?.let {
          Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
          ) {
            // Every item shares the same handler reference; a null link icon or text is passed on
            // as is.
            it.forEach { item ->
              SeatListItem(item.link?.icon, item.text?.value, ::handleActionInvoked)
            }
          }
        }
      }
    }
  }
}
