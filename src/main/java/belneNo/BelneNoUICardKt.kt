/*
 * Draws one messaging card from mapped banner data, tagged "BelneNoUICard" for UI tests; artwork
 * is passed as null when the icon, its inner icon or its token is missing.
 */
package belneNo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSMessagingCard
import icons.resolveIcon
import models.PriceChangeBannerData

@Composable
public fun renderBelneNoUICard(modifier: Modifier = Modifier, belneNoData:
    PriceChangeBannerData) {
  EGDSMessagingCard.Content(modifier = modifier.testTag(tag = "BelneNoUICard"), callOut2 = belneNoData.title, content =
      belneNoData.subtitle, artwork = belneNoData.icon?.icon?.token?.let { token ->
        resolveIcon(token)
      })
}
