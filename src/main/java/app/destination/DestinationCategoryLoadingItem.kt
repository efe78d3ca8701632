package app.destination

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import skeleton.Skeleton

/**
 * One card of the destination category list while it loads: a grey block in place of the card.
 */
@Composable
internal fun DestinationCategoryLoadingItem() {
    Skeleton(
        Modifier.padding(horizontal = DesignTokens.spacingLarge, vertical = DesignTokens.spacingSmall),
        height = 96.dp,
    )
}
