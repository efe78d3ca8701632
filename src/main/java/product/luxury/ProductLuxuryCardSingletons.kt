/*
 * Holds composable lambdas for the product luxury card as values on a single object, so every
 * reference gets the same lambda instance.
 */
package product.luxury

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.components.core.composables.LoadingLine
import loading.LoadingLineType

/**
 * Shared composable lambdas used by the product luxury card.
 */
object ProductLuxuryCardSingletons {
    /**
     * A loading placeholder made of a primary and then a secondary loading line, aligned to the
     * start and separated by the design token spacing.
     */
    val linesContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
            horizontalAlignment = Alignment.Start,
            content = {
                LoadingLine(
                    type = LoadingLineType.PRIMARY_LINE
                )
                LoadingLine(
                    type = LoadingLineType.SECONDARY_LINE
                )
            }
        )
    }

    /**
     * Each of these three lambdas renders nothing.
     */
    val emptyContentOne: @Composable () -> Unit = {}
    val emptyContentTwo: @Composable () -> Unit = {}
    val emptyContentThree: @Composable () -> Unit = {}
}
