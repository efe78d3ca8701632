package product.luxury

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.renvarix.egds.tokens.DesignTokens
import lines.LineType
import loading.LoadingLine

/**
 * Shared composable lambdas used by the product luxury card.
 */
object ProductLuxuryCardSingletons {
    /**
     * Loading placeholder with a primary and a secondary line, spaced by the design token.
     */
    val linesContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
            horizontalAlignment = Alignment.Start,
            content = {
                LoadingLine(
                    primaryLine = LineType.PRIMARY_LINE,
                    typography = DesignTokens.typography
                )
                LoadingLine(
                    secondaryLine = LineType.SECONDARY_LINE,
                    typography = DesignTokens.typography
                )
            }
        )
    }

    /**
     * Held as object properties so every composition gets the same no-op lambda instance.
     */
    val emptyContentOne: @Composable () -> Unit = {}
    val emptyContentTwo: @Composable () -> Unit = {}
    val emptyContentThree: @Composable () -> Unit = {}
}
