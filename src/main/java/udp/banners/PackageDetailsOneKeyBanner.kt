/*
 * Renders the one-key banner from a response held in Compose state: a skeleton while loading, the
 * messaging card on success, and nothing on error. Card clicks become OneKeyBannerEvent values
 * sent to onAction.
 */
package udp.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import app.recommendations.ConversationDetailContent
import teldalia.OneKeyMessagingCardAction
import onekeyloyaltyui.OneKeyMessagingCard
import cardstyle.Border
import loading.SkeletonLines

@Composable
fun PackageDetailsOneKeyBanner(
  state: State<Response2<ConversationDetailContent.Item>>,
  modifier: Modifier = Modifier,
  onAction: (OneKeyBannerEvent) -> Unit = { },
) {
  // Reading state.value subscribes this composable to response changes.
  when (val currState = state.value) {
    //Loading
    is Response2.LoadingResponse -> {
      SkeletonLines(testTag = "SkeletonLines")
    }
    is Response2.SuccessResponse -> {
      // Any null step from data down to card leaves the success case blank.
      currState.data?.section?.block?.card?.let { card ->
        val resourceString = card.items?.getOrNull(0)?.content?.link?.action?.text?.value
        // Both handlers read the first item's link text, so when it is missing neither click
        // reaches onAction.
        OneKeyMessagingCard(card, modifier.testTag("UDPOneKeyBanner"), Border.DEFAULT, OneKeyMessagingCardAction({
//          Condition - Only fire action if we have a valid string
          resourceString?.let { resource ->
            onAction(OneKeyBannerEvent.oneKeyButtonClick(resource))
          }
        }, {
//          Condition - Only fire action if we have a valid string
          resourceString?.let { resource ->
            onAction(OneKeyBannerEvent.oneKeyLinkClick(resource))
          }
        }))
      }
    }
    is Response2.ErrorResponse -> { }
  }
}
