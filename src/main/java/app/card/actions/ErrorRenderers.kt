package app.card.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * What the inbox's cards and buttons run as they are drawn.
 */
object ErrorRenderers {
    /** Runs [onShown] once when the caller is first drawn (its impression), not on redraws. */
    @Composable
    fun clickHandler(onShown: () -> Unit) {
        LaunchedEffect(Unit) { onShown() }
    }
}
