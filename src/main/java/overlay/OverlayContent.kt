package overlay

import androidx.compose.runtime.Composable

/** What a card's overlay draws. */
sealed class OverlayContent {
    /** Any composable [content]. */
    class Slot(val content: @Composable () -> Unit) : OverlayContent()
}
