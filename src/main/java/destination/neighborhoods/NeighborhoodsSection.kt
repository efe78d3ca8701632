/*
 * Draws a neighbourhoods section and its loading placeholder. Every tap, whether on a
 * neighbourhood's name or on the button, reaches the single listener as a URL, so the caller
 * decides how pages open.
 */
package destination.neighborhoods

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bk2.ShimmerPlaceholder
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import linkconfig.LinkType
import links.InboxButtonModel
import links.LinkClickListener
import queries.AncillaryCardContent
import typography.HeadingType

/**
 * The destination's neighbourhoods: the heading, each neighbourhood (its name, a link to its page
 * when it has one, and its description), and the link button given; links go to [linkClickListener].
 */
@Composable
internal fun NeighborhoodsSection(
    section: AncillaryCardContent.Section,
    linkClickListener: LinkClickListener,
    buttonModel: InboxButtonModel?,
) {
    Column(Modifier.testTag("DestinationNeighborhoods"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        EGDSHeading(section.heading, headingType = HeadingType.Section)
        section.neighborhoods.forEach { neighborhood ->
            val url = neighborhood.url
            // Copying the URL into a local val lets the smart cast to non-null hold inside the
            // click lambda. A name without a URL is drawn as a card heading instead of a link.
            if (url != null) {
                EGDSLink(LinkType.Inline(neighborhood.name)) { linkClickListener.onLinkClick(url) }
            } else {
                EGDSHeading(neighborhood.name, headingType = HeadingType.Card)
            }
            // The description is optional and follows the name whether or not the name is a link.
            neighborhood.description?.let { EGDSText(it) }
        }
        // The button is placed after every neighbourhood, and nothing is drawn below the list when
        // no button model is given.
        buttonModel?.let { button -> EGDSButton(text = button.text) { linkClickListener.onLinkClick(button.url) } }
    }
}

/** The neighbourhoods' placeholder while they load. */
@Composable
internal fun NeighborhoodsLoadingContent() {
    // The height comes from the design tokens' loadingHeight, so the placeholder's size does not
    // depend on the data that is still loading.
    ShimmerPlaceholder(Modifier.testTag("NeighborhoodsLoading"), defaultShimmerHeight = DesignTokens.loadingHeight())
}
