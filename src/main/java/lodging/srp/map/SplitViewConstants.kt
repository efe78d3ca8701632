/*
 * Exposes two spacing design tokens for the split view as read-only composable getters, so each
 * read resolves inside composition.
 */
package lodging.srp.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import com.renvarix.egds.tokens.DesignTokens

object SplitViewConstants {

    val playbackHeight: Dp
        @Composable
        @ReadOnlyComposable
        get() = DesignTokens.spacingPlayback

    val topPadding: Dp
        @Composable
        @ReadOnlyComposable
        get() = DesignTokens.spacingTop
}
