/*
 * Stacks a card's media and, for a custom slot overlay, that slot padded by the item spacing token
 * at the bottom start.
 */
package cardlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvarix.egds.tokens.DesignTokens
import overlay.CardOverlay
import overlay.OverlayContent

/** A card's [media] with its [overlay] drawn over the media's bottom start corner. */
@Composable
fun CardMediaLayout(overlay: CardOverlay, media: @Composable () -> Unit) {
    Box {
        // Media comes first so the overlay is drawn over it.
        media()
        // Only a custom overlay with slot content draws anything.
        when (overlay) {
            is CardOverlay.Custom -> when (val content = overlay.content) {
                is OverlayContent.Slot -> Box(Modifier.align(Alignment.BottomStart).padding(DesignTokens.spacingItem)) { content.content() }
            }
        }
    }
}
