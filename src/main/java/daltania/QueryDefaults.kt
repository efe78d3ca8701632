/*
 * Draws the messaging card from a query state. A safe cast to Success pulls the card out of the
 * data, and any other state, or a missing card, returns before anything is composed.
 */
package daltania

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.graphql.Response2
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import linkconfig.LinkType
import recommendations.PostAncillaryViewModel
import typography.HeadingType

/** The messaging card's drawing. */
object QueryDefaults {
    /**
     * The card once its query has succeeded: heading, message and the jump link, which calls
     * [jumpLinkInteraction]; nothing otherwise.
     */
    @Composable
    fun queryContent(state: State<Response2<PostAncillaryViewModel.Data>>, modifier: Modifier, jumpLinkInteraction: () -> Unit) {
        // Reading state.value during composition subscribes this composable to the state, so it
        // recomposes when the query moves from loading to its answer.
        val card = (state.value as? Response2.Success)?.data?.daltaNia ?: return
        Column(modifier.testTag("DaltaNiaCard")) {
            EGDSHeading(card.heading, headingType = HeadingType.Card)
            // The message and the link are optional, and each is skipped on its own when null,
            // while the heading is always drawn.
            card.message?.let { EGDSText(it) }
            card.jumpLinkText?.let { EGDSLink(LinkType.Inline(it), onClick = jumpLinkInteraction) }
        }
    }
}
