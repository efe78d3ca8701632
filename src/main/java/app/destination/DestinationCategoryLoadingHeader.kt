package app.destination

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import skeleton.Skeleton

/**
 * The destination category list's heading while it loads: a grey bar in place of the title.
 */
@Composable
internal fun DestinationCategoryLoadingHeader() {
    Skeleton(Modifier.padding(DesignTokens.spacingLarge), height = 24.dp, widthPercent = 0.6f)
}
