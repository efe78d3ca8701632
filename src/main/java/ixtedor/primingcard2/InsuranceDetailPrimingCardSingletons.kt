/*
 * Draws a loading placeholder: a horizontally centred column of four loading lines, primary,
 * secondary, secondary, primary, spaced by the design-token spacing.
 */
package ixtedor.primingcard2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.renvarix.egds.components.core.composables.LoadingLine
import com.renvarix.egds.tokens.DesignTokens
import loading.LoadingLineType

internal object InsuranceDetailPrimingCardSingletons {
    /**
     * Keeps the placeholder in one stored composable lambda that callers can pass around.
     */
    val `primingCardLambda-1` = @Composable { primingCardContent() }

    @Composable
    fun primingCardContent() {
        Column(
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LoadingLine(type = LoadingLineType.PRIMARY_LINE)
            LoadingLine(type = LoadingLineType.SECONDARY_LINE)
            LoadingLine(type = LoadingLineType.SECONDARY_LINE)
            LoadingLine(type = LoadingLineType.PRIMARY_LINE)
        }
    }
}
