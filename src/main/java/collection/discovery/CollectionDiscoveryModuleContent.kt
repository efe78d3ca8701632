package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.graphql.Response2
import interactions.DiscoveryInteraction
import queries.CollectionQuery

/**
 * What a collection discovery module draws of its response: the collection's title over its cards;
 * a chosen card goes to [interaction]. Once the answer is in, [onLoaded] hears whether it brought
 * a collection (false after an error or an answer without one). The component and page names and
 * the style come as the module was given them; the drawing takes nothing from them.
 */
@Composable
fun CollectionDiscoveryModuleContent(
    state: State<Response2<CollectionQuery.Data>>,
    modifier: Modifier,
    componentName: String,
    pageName: String,
    style: TripViewModel,
    onLoaded: (Boolean) -> Unit,
    interaction: (DiscoveryInteraction) -> Unit,
) {
    val response = state.value
    val collection = response.data?.collection
    LaunchedEffect(response) {
        if (response !is Response2.Loading) onLoaded(collection != null)
    }
    if (collection == null) return
    DiscoveryCards(collection.title, collection.cards, modifier) { card ->
        interaction(DiscoveryInteraction.CardClick(card))
    }
}
