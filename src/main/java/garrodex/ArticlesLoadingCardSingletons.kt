/*
 * Draws a placeholder card while articles load: one primary loading line at the top-start of a
 * column. The column's horizontal and vertical padding come from design tokens.
 */
package garrodex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import loading.LoadingLineType as AncillaryCardContent
import com.renvarix.egds.components.core.composables.LoadingLine
import com.renvarix.egds.tokens.DesignTokens

object ArticlesLoadingCardSingletons {
    @Composable
    fun ArticlesLoadingCard() {
        Column(
            modifier = Modifier.padding(horizontal = DesignTokens.horizontalSpacing(), vertical = DesignTokens.verticalSpacing()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // AncillaryCardContent is the import alias for loading.LoadingLineType.
            LoadingLine(AncillaryCardContent.PRIMARY_LINE)
        }
    }
}
