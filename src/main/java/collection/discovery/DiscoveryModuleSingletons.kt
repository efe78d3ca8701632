/*
 * Holds one shared composable lambda that draws abbreviated padding content, with D5 token padding
 * on the start, top and bottom and none at the end.
 */
package collection.discovery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.content.DisplayVariant
import com.renvarix.egds.tokens.DesignTokens

object DiscoveryModuleSingletons {
    val moduleListLambda: @Composable () -> Unit = {
        PaddingContent(
            DisplayVariant.ABBREVIATED,
            PaddingValues(start = DesignTokens.D5(), top = DesignTokens.D5(), bottom = DesignTokens.D5())
        )
    }
}
