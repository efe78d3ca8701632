package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.graphql.Response2
import com.eg.clickstream.Event
import interactions.DiscoveryInteraction
import queries.DiscoveryFlightQuery

/**
 * What a discovery flight module draws of its response: the collection's title over its flight
 * cards; a chosen card goes to [onInteraction]. Nothing is drawn while there is no collection
 * (loading, an error, or an answer without one). The page's style and clickstream tracker come as
 * the module was given them; no card event of its own is sent.
 */
@Composable
fun FlightModuleContent(
    modifier: Modifier,
    result: Response2<DiscoveryFlightQuery.Data>,
    uiConfiguration: TripViewModel,
    onClickstreamEvent: (Event) -> Unit,
    onInteraction: (DiscoveryInteraction) -> Unit,
) {
    val collection = result.data?.collection ?: return
    DiscoveryCards(collection.title, collection.cards, modifier) { card ->
        onInteraction(DiscoveryInteraction.CardClick(card))
    }
}
