package app.player.overlay

import androidx.compose.runtime.Composable

/**
 * The overlay's header: the ad badge, a close button, the player's controls and any custom content.
 */
data class HeaderContentAttributes(
    val teamAdBadgeAttributes: TeamAdBadgeAttributes? = null,
    val showCloseButton: Boolean = false,
    val playerControlsAttributes: PlayerControlsAttributes? = null,
    val content: (@Composable () -> Unit)? = null,
)
