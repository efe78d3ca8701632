/*
 * Reusable lazy-list item bodies: one adds a vertical spacer sized by the design token's item
 * spacing, the other renders nothing.
 */
package productreviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens

object ReviewsListComposables {

    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(DesignTokens.itemSpacing))
    }

    /**
     * Composes nothing, for item slots that need a body without content.
     */
    val emptyItemLambda: @Composable LazyItemScope.() -> Unit = {}
}
