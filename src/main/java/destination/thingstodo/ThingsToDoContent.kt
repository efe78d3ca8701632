/*
 * Draws the things-to-do section straight from a query state. Loading shows a tagged shimmer,
 * while an error or a missing section draws nothing. A success lays out a column of things
 * followed by an optional button, and every tap reaches the one listener as a URL.
 */
package destination.thingstodo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import bk2.ShimmerPlaceholder
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import linkconfig.LinkType
import links.InboxButtonModel
import links.LinkClickListener
import queries.ThingsToDoQuery
import typography.HeadingType

/**
 * The destination's things to do: a placeholder while they load, then the heading, each thing (a
 * link to its page when it has one, and its description) and the link button given; links go to
 * [linkClickListener]. Nothing on an error.
 */
@Composable
fun ThingsToDoContent(state: State<Response2<ThingsToDoQuery.Data>>, linkClickListener: LinkClickListener, model: InboxButtonModel?) {
    // Binding the value with when (val …) reads the state once, so every branch sees the same
    // response and the Success branch can smart-cast to reach data.
    when (val response = state.value) {
        is Response2.Loading -> ShimmerPlaceholder(Modifier.testTag("ThingsToDoLoading"), defaultShimmerHeight = DesignTokens.loadingHeight())
        is Response2.Error -> Unit
        is Response2.Success -> {
            val thingsToDo = response.data.destinationThingsToDo ?: return
            Column(Modifier.testTag("DestinationThingsToDo"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
                EGDSHeading(thingsToDo.heading, headingType = HeadingType.Section)
                thingsToDo.things.forEach { thing ->
                    val url = thing.url
                    // The local url keeps the smart cast valid inside the click lambda. Without a
                    // URL, the title is drawn as a card heading rather than a link.
                    if (url != null) EGDSLink(LinkType.Inline(thing.title)) { linkClickListener.onLinkClick(url) } else EGDSHeading(thing.title, headingType = HeadingType.Card)
                    thing.description?.let { EGDSText(it) }
                }
                // As in the neighbourhoods section, the optional button follows the whole list and
                // opens its URL through the same listener.
                model?.let { button -> EGDSButton(text = button.text) { linkClickListener.onLinkClick(button.url) } }
            }
        }
    }
}
