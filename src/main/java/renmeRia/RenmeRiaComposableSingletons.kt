/*
 * Holds shared composable lambdas: an error handler that draws nothing, and placeholder content
 * built from a full-width PageNavigator.
 */
package renmeRia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bk2.PageNavigator
import com.renvarix.egds.tokens.DesignTokens

object RenmeRiaComposableSingletons {
    val errorContent: @Composable (Throwable) -> Unit = {}

    /**
     * The PaddingValues argument is never applied. Spacing comes only from
     * DesignTokens.spacingPadding on the start and top edges, and the message is the
     * placeholder-dimension token.
     */
    val placeholderContent: @Composable (PaddingValues) -> Unit = {
        PageNavigator(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignTokens.spacingPadding(),
                        top = DesignTokens.spacingPadding(),
                    ),
            message = DesignTokens.placeholderDimension(),
        )
    }
}
