/*
 * Lays out label and price in a row, separated by the design line spacing. Both use the compact
 * style: the label in the secondary theme and the price in medium weight.
 */
package compose.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import tripcost.TCEEstimatedResult
import typography.TextStyle
import typography.TextTheme
import typography.TextWeight

/** One cost line of a trip cost estimate: its label, then its price. */
@Composable
fun TCEEstimatedResultLine(line: TCEEstimatedResult.Line) {
    // The row neither wraps nor weights its children, so both texts keep their natural width.
    Row(horizontalArrangement = Arrangement.spacedBy(DesignTokens.lineSpacing)) {
        EGDSText(line.label(), TextStyle.Compact(theme = TextTheme.SECONDARY), Modifier)
        EGDSText(line.price(), TextStyle.Compact(weight = TextWeight.MEDIUM), Modifier)
    }
}
