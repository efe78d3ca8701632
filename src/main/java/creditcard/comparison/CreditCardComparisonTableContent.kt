/*
 * Draws the credit card comparison table from a Compose State of its query, with the same three
 * cases as the other sections: a retry link on error, nothing while loading, the table on success.
 * The table is built from plain text rows laid out by the private TableRow: first a row of card
 * names, then one row a feature. Each card's apply button is tracked through trackEvent before it
 * is handed to onApplyClick.
 */
package creditcard.comparison

import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.CardEvent
import app.graphql.Response2
import callbacks.FetchCallback
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import interaction.ClickEvent
import linkconfig.LinkType
import queries.BaggageExplorationQuery
import tracking.TrackingEvent
import typography.HeadingType
import typography.TextTheme
import typography.TypographyStyle

/**
 * The comparison table once its query has succeeded: the heading, a row of the cards' names, one
 * row a feature (a card without the feature shows a dash) and each card's apply button, which is
 * tracked and handed to [onApplyClick] with its card; an error offers to fetch again.
 */
@Composable
fun CreditCardComparisonTableContent(
    state: State<Response2<BaggageExplorationQuery.Data>>,
    onApplyClick: (ClickEvent, CardEvent) -> Unit,
    onInternalLinkAction: (ClickEvent) -> Unit,
    fetchCallback: FetchCallback,
    trackEvent: (TrackingEvent) -> Unit,
) {
    when (val response = state.value) {
        is Response2.Error -> EGDSLink(LinkType.Inline(stringResource(R.string.try_again))) { fetchCallback() }
        is Response2.Loading -> Unit
        is Response2.Success -> {
            // A success without a table returns early and draws nothing.
            val table = response.data.creditCardComparisonTable ?: return
            Column(Modifier.testTag("CreditCardComparisonTable"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
                EGDSHeading(table.heading, headingType = HeadingType.Section)
                // The header row gets an empty label so the card names sit in the same positions
                // as the values of the feature rows below.
                TableRow("", table.cards.map { it.name })
                // Cells are matched to cards by position only, so a row lines up with the names
                // only if its values come in card order; a null value becomes a dash, so values
                // ["Yes", null] show "Yes" and "–".
                table.rows.forEach { row -> TableRow(row.label, row.values.map { it ?: "–" }) }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Each card gets one button, and the buttons are spread evenly across the full
                    // width.
                    table.cards.forEach { card ->
                        EGDSButton(text = card.applyButton.text) {
                            card.applyButton.trackingEvent()?.let(trackEvent)
                            // The card's own type string is mapped through CardEvent.fromValue, so
                            // each button reports the card it belongs to.
                            onApplyClick(ClickEvent(card.applyButton.url), CardEvent.fromValue(card.cardType))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TableRow(label: String, cells: List<String>) {
    // SpaceBetween pushes the label to the start and spreads the cells over the rest of the row.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The label uses the secondary text theme, so it reads differently from the values.
        EGDSText(label, TypographyStyle.Themed(TextTheme.SECONDARY))
        cells.forEach { EGDSText(it) }
    }
}
