/*
 * Draws the credit card account placement on a page from a Compose State of the placement query,
 * with a retry link on error and nothing while loading. The variant picks the layout: COMPACT puts
 * the heading and a link on one row, and every other variant gives a column with the heading, an
 * optional message and a button. Both layouts open the same url through onClick. The source page
 * changes only the test tag.
 */
package creditcard.placement

import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.PlacementSourcePage
import app.content.PlacementVariant
import app.graphql.Response2
import app.recommendations.PlacementQuery
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import interaction.ClickEvent
import linkconfig.LinkType
import typography.HeadingType

/**
 * The page's credit card placement once its query has succeeded: its heading, message and button
 * (a link on one line in the compact variant), which opens the card's page through [onClick]; an
 * error offers to fetch again.
 */
@Composable
fun PropertyCardData(
    state: State<Response2<PlacementQuery.Result>>,
    sourcePage: PlacementSourcePage,
    variant: PlacementVariant,
    modifier: Modifier,
    fetchCallback: FetchCallback,
    onClick: (ClickEvent) -> Unit,
) {
    when (val response = state.value) {
        is Response2.Error -> EGDSLink(LinkType.Inline(stringResource(R.string.try_again)), modifier) { fetchCallback() }
        is Response2.Loading -> Unit
        is Response2.Success -> {
            // A success without a placement returns early and draws nothing.
            val placement = response.data.creditCardAccountPlacement ?: return
            // One lambda is shared by both layouts, so the compact link and the full button send
            // the same event.
            val open = { onClick(ClickEvent(placement.button.url)) }
            // The source page's name goes into the tag, so placements on different pages can be
            // told apart in tests.
            val tag = "CreditCardAccountPlacement_${sourcePage.name}"
            // Only COMPACT gets the row; the row leaves out the message even when one exists.
            if (variant == PlacementVariant.COMPACT) {
                Row(modifier.testTag(tag), horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                    EGDSText(placement.heading)
                    EGDSLink(LinkType.Inline(placement.button.text), onClick = open)
                }
            } else {
                Column(modifier.testTag(tag), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
                    EGDSHeading(placement.heading, headingType = HeadingType.Card)
                    placement.message?.let { EGDSText(it) }
                    EGDSButton(text = placement.button.text, onClick = open)
                }
            }
        }
    }
}
