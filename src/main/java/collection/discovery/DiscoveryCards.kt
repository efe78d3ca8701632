/*
 * Draws a discovery module as a column spaced by spacing3: the title, if there is one, then one
 * Material card per DiscoveryCard in list order. Each card shows its title and, when present, its
 * subtitle. The collection, package, flight and personalized module contents all draw their cards
 * through this function.
 */
package collection.discovery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.tokens.DesignTokens

/**
 * A discovery module as the queries give it: its title, when it has one, over its cards; a card
 * with a link reports a click through [onCardClick].
 */
@Composable
fun DiscoveryCards(
    title: String?,
    cards: List<DiscoveryCard>,
    modifier: Modifier = Modifier,
    onCardClick: (DiscoveryCard) -> Unit,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing3)) {
        title?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        cards.forEach { card ->
            val click = if (card.url != null) Modifier.clickable { onCardClick(card) } else Modifier
            // Every card carries the DiscoveryCard test tag whether or not it is clickable. The
            // click modifier is chained last with then.
            Card(Modifier.fillMaxWidth().testTag("DiscoveryCard").then(click)) {
                Column(Modifier.padding(DesignTokens.spacing3)) {
                    Text(card.title, style = MaterialTheme.typography.titleSmall)
                    card.subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
