package creditcard.rewards.benefits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.graphql.Response2
import callbacks.FetchCallback
import interaction.ClickEvent
import queries.PillarPageQuery

/**
 * The card's rewards benefits once their query has succeeded; nothing while loading, on an error
 * (the section's error content shows it) or for a member without the card.
 */
@Composable
fun benefitsLayout(
    state: State<Response2<PillarPageQuery.Data>>,
    modifier: Modifier,
    fetchCallback: FetchCallback,
    onLinkClick: (ClickEvent) -> Unit,
) {
    val card = (state.value as? Response2.Success)?.data?.creditCardRewardsBenefits ?: return
    RewardsBenefits(modifier, card, onLinkClick)
}
