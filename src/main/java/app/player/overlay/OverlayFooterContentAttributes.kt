/*
 * Footer settings made of optional composable content, a required scrim flag and optional player
 * control attributes.
 */
package app.player.overlay

import androidx.compose.runtime.Composable

/**
 * useScrim lacks a default, so skipping customFooterContent requires naming it.
 */
data class OverlayFooterContentAttributes(
    val customFooterContent: (@Composable () -> Unit)? = null,
    val useScrim: Boolean,
    val playerControlsAttributes: PlayerControlsAttributes? = null,
) {
    override fun toString(): String =
        "EGDSTeamOverlayFooterContentAttributes(customFooterContent=$customFooterContent, " +
            "useScrim=$useScrim, playerControlsAttributes=$playerControlsAttributes)"
}
