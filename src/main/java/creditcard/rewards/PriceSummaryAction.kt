/*
 * Draws a rewards activity summary that its caller has already loaded, with no loading or error
 * states here. Each activity is a full-width row with the description at the start and the amount
 * at the end. Amounts are shown as the strings they arrive as, not formatted here. The optional
 * link opens its page through onClick.
 */
package creditcard.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import interaction.ClickEvent
import linkconfig.LinkType
import queries.CreditCardRewardsActivityQuery

/**
 * The card's rewards activity: its heading, one row a reward (what for, and the amount), and the
 * link to all rewards, which opens its page through [onClick].
 */
@Composable
fun PriceSummaryAction(
    modifier: Modifier = Modifier,
    summary: CreditCardRewardsActivityQuery.CreditCardRewardsActivity,
    onClick: (ClickEvent) -> Unit,
) {
    // The caller's modifier carries the test tag, and it defaults to a bare Modifier.
    Column(modifier.testTag("CreditCardRewardsActivity"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        EGDSHeading(summary.heading)
        // Activities keep the order they arrive in; an empty list leaves the heading and the link.
        summary.activities.forEach { activity ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                EGDSText(activity.description)
                EGDSText(activity.amount)
            }
        }
        // Without a link there is no way to open all rewards from here.
        summary.link?.let { link ->
            EGDSLink(LinkType.Inline(link.text)) { onClick(ClickEvent(link.url)) }
        }
    }
}
