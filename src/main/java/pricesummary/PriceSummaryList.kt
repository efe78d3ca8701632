/*
 * Lays out a PriceSummaryData as one column: a row for each summary line, with its label at the
 * start and its amount at the end, then an inline link for each action. Only the action's id
 * leaves the component, through onAction, whose default does nothing on a tap.
 */
package pricesummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.EGDSLink
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import fragments.PriceSummaryData
import linkconfig.LinkType
import typography.TextVariant

/**
 * The price summary's lines (label and amount) and, under them, a link for each of its actions: a
 * tap hands [onAction] the action's id.
 */
@Composable
fun PriceSummaryList(
    summary: PriceSummaryData,
    modifier: Modifier = Modifier,
    onAction: (String) -> Unit = {},
    @Suppress("UNUSED_PARAMETER") queryConfig: QueryConfig? = null,
) {
    // The gaps use DesignTokens.spaceGap, as the price line items do, and the test tag lets UI
    // tests find the list.
    Column(modifier.testTag("PriceSummaryList"), verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceGap)) {
        summary.lines.forEach { line ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                EGDSText(line.label, TextVariant.Standard())
                EGDSText(line.amount, TextVariant.Standard())
            }
        }
        // The links come after every line, in the order of summary.actions; with no actions,
        // nothing follows the lines.
        summary.actions.forEach { action ->
            EGDSLink(LinkType.Inline(action.label)) { onAction(action.id) }
        }
    }
}
