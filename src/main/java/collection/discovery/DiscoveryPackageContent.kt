package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphql.Response2
import com.eg.clickstream.Event
import config.DiscoveryPageConfig
import queries.DiscoveryPackageQuery

/**
 * What a discovery package module draws of its response: the collection's title over its package
 * cards; a chosen card goes to [onInteraction]. Nothing is drawn while there is no collection
 * (loading, an error, or an answer without one). The page's config and clickstream tracker come as
 * the module was given them; no card event of its own is sent.
 */
@Composable
fun DiscoveryPackageContent(
    result: Response2<DiscoveryPackageQuery.Data>,
    uiConfig: DiscoveryPageConfig,
    clickstreamTracker: (Event) -> Unit,
    onInteraction: (DiscoveryPackageInteraction) -> Unit,
    modifier: Modifier,
) {
    val collection = result.data?.collection ?: return
    DiscoveryCards(collection.title, collection.cards, modifier) { card ->
        onInteraction(DiscoveryPackageInteraction.CardSelected(card))
    }
}
