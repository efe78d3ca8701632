/*
 * Keeps one shared composable lambda for lazy lists. It draws a loading row: a full-width box,
 * padded vertically by the spacingX3 token, that centres a progress indicator, and every list
 * reuses this same instance.
 */
package app.lx.reviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens

object ReviewComponentSingletons {
    // Lazy list item showing a progress indicator in a full-width box.
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = DesignTokens.spacingX3),
            contentAlignment = Alignment.Center,
        ) {
            // Indeterminate, because no progress value is passed.
            CircularProgressIndicator()
        }
    }
}
