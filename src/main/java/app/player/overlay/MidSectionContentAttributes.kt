package app.player.overlay

import androidx.compose.runtime.Composable

/**
 * The overlay's middle section: custom content drawn over the video.
 */
data class MidSectionContentAttributes(
    val content: (@Composable () -> Unit)? = null,
)
