/*
 * Draws a fixed placeholder while a section loads: three skeleton bars in a padded column spaced
 * by design tokens. It takes no arguments, so every caller gets the same shape.
 */
package loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import skeleton.Skeleton

/** A loading section's placeholder: a heading line over two lines of text. */
@Composable
fun LoadingSection() {
    Column(Modifier.padding(DesignTokens.spacingLarge), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        Skeleton(height = 20.dp, widthPercent = 0.5f)
        // This bar passes no width fraction, so its width is whatever Skeleton gives by default.
        Skeleton(height = 14.dp)
        Skeleton(height = 14.dp, widthPercent = 0.8f)
    }
}
