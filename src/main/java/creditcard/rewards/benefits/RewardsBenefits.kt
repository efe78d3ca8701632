/*
 * Lays out a card model as a left-aligned column: an H5 title above the benefits list, with test
 * tags for UI tests.
 */
package creditcard.rewards.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.components.core.composables.StyledText
import components.containerTheme
import containers.ContentContainer
import interaction.ClickEvent as LinkAction
import queries.PillarPageQuery.CardModel
import typography.ModuleLevel

/**
 * Rewards benefits component displaying a styled title and list of benefits.
 */
@Composable
fun RewardsBenefits(
  modifier: Modifier = Modifier,
  data: CardModel,
  onLinkClick: (LinkAction) -> Unit,
) {
  // B5 token spacing separates the title from the list.
  Column(
    modifier = modifier.testTag("rewardsBenefits"),
    verticalArrangement = Arrangement.spacedBy(DesignTokens.B5()),
    horizontalAlignment = Alignment.Start,
  ) {
    // Shows only the text of the title model.
    StyledText(
      data.title.text,
      ModuleLevel.H5,
      Modifier.testTag("rewardsBenefitsTitle"),
    )

    // The list is wrapped in the themed container and stretched to full width, and link clicks are
    // forwarded unchanged.
    ContentContainer(containerTheme()) {
      RewardsBenefitsList(
        Modifier.fillMaxWidth(),
        data.benefits,
        onLinkClick,
      )
    }
  }
}
