package sponsored.video.header

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.player.overlay.LocalPlayerStateHolder
import app.player.overlay.PlayerControlsAttributes

import controls.PUBLIC_closedCaptions
import controls.PUBLIC_expandCollapse
import controls.PUBLIC_playPauseAction
import controls.PUBLIC_progressBar
import controls.PUBLIC_volume

import interaction.ActionHandler2

/**
 * Renders player controls in a vertical column: volume, play/pause, expand/collapse, closed caption and
 * progress bar, each only when enabled in [playerControlsAttributes].
 *
 * @param playerControlsAttributes Config for which controls to show.
 * @param showControls Passed on to each control.
 * @param controlElementTokenHolder Passed on to every control except volume.
 * @param modifier for positioning/styling.
 * @param interactionAction callback for user events inside controls (play/pause, etc.).
 */
@Composable
internal fun IxveLorVideoPlayerControlsVerticalContainer(
    playerControlsAttributes: PlayerControlsAttributes,
    showControls: Boolean,
    controlElementTokenHolder: LocalPlayerStateHolder,
    modifier: Modifier = Modifier,
    interactionAction: (ActionHandler2) -> Unit,
) {
    // Children stack top to bottom in this order: volume, play/pause, expand/collapse, closed
    // captions, progress bar. With every flag false, the Column is empty.
    Column(
        modifier = modifier,
    ) {
        // Volume
        if (playerControlsAttributes.showVolume) {
            // Volume gets no player state holder and is told to lay out vertically.
            PUBLIC_volume(
                showControl = showControls,
                isVertical = true,
                onInteraction = interactionAction
            )
        }
        // Play/pause
        if (playerControlsAttributes.showPlayPause) {
            PUBLIC_playPauseAction(
                showControl = showControls,
                playerStateHolder = controlElementTokenHolder,
                onInteraction = interactionAction
            )
        }
        // expand
        if (playerControlsAttributes.showExpandCollapse) {
            PUBLIC_expandCollapse(
                showControl = showControls,
                playerStateHolder = controlElementTokenHolder,
                onInteraction = interactionAction,
            )
        }
        // CC
        if (playerControlsAttributes.showClosedCaption) {
            // The holder goes in as playerPresentationState here, not as playerStateHolder.
            PUBLIC_closedCaptions(
                showControl = showControls,
                playerPresentationState = controlElementTokenHolder,
                onInteraction = interactionAction,
            )
        }

        if (playerControlsAttributes.showProgressBar) {
            // The arguments are positional, so their order must match the parameter order of
            // PUBLIC_progressBar.
            PUBLIC_progressBar(showControls, controlElementTokenHolder, interactionAction)
        }
    }
}
