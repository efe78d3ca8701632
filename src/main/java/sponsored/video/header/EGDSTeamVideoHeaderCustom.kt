/*
 * Builds the top header of a team video overlay from one HeaderContentAttributes value, choosing
 * between two layouts by whether it carries ad badge or player control settings. With neither, a
 * centered row shows an optional close button followed by the caller's content lambda. Otherwise a
 * full-width row spaces the badge and a vertical control column apart. All user actions, including
 * the close tap, go out through the single onInteraction callback as ActionHandler2 values, so the
 * header keeps no state of its own.
 */
package sponsored.video.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import app.player.overlay.HeaderContentAttributes
import app.player.overlay.LocalPlayerStateHolder
import app.player.overlay.PlayerControlAction
import app.player.overlay.PlayerControlsAttributes

import button.AncillaryRequest
import button.IconSource
import button.IconStyle

import com.renvarix.egds.components.core.R
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens

import controls.adBadge
import controls.controlDescription

import interaction.ActionHandler2

/**
 * Team-specific video header.
 * ```
 * ┌───────────────────────────────────────────────────────────┐
 * │  [ad-badge]          [controls]   or   [close][content]   │
 * │                                                           │
 * └───────────────────────────────────────────────────────────┘
 * ```
 * Without an ad badge and without player controls, the header shows the
 * optional close button followed by the **custom content slot**.
 */
@Composable
internal fun EGDSTeamVideoHeaderCustom(
    overlayHeaderContentAttributes: HeaderContentAttributes,
    playerStateHolder: LocalPlayerStateHolder? = null,
    showControls: Boolean = true,
    onInteraction: (ActionHandler2) -> Unit = { },
) {
    val teamAdBadgeAttrs = overlayHeaderContentAttributes.teamAdBadgeAttributes
    val playerControlsAttrs: PlayerControlsAttributes? = overlayHeaderContentAttributes.playerControlsAttributes

    // Only the case where both attributes are null reaches the content slot; a badge alone or
    // controls alone both take the second branch, where content is never shown.
    when {
        // Neither badge nor controls → close button and custom content
        playerControlsAttrs == null && teamAdBadgeAttrs == null -> Row(
            modifier = Modifier.testTag("HeaderContainer"),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (overlayHeaderContentAttributes.showCloseButton) {
                HeaderCloseButton(
                    onInteraction = onInteraction
                )
            }

            // A null content lambda leaves the row holding at most the close button.
            overlayHeaderContentAttributes.content?.invoke()
        }

        // Badge and/or controls → badge left, controls right (vertical stack)
        else -> Row(
            modifier = Modifier.fillMaxWidth().testTag("HeaderContainer"),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With SpaceBetween and only one child present, that child sits at the start edge, so
            // a lone control column appears on the left.
            if (teamAdBadgeAttrs != null) {
                adBadge(
                    teamAdBadgeAttributes = teamAdBadgeAttrs,
                    onInteraction = onInteraction
                )
            }

            // All three conditions must hold; for example, controls configured but no state holder
            // drops the column, and with no badge either the full-width row renders empty.
            if (playerControlsAttrs != null && playerStateHolder != null && showControls) {
                IxveLorVideoPlayerControlsVerticalContainer(
                    playerControlsAttributes = playerControlsAttrs,
                    showControls = false,
                    controlElementTokenHolder = playerStateHolder,
                    modifier = Modifier.testTag("HeaderControlsContainer"),
                    interactionAction = onInteraction
                )
            }
        }
    }
}

/**
 * Renders a circular close icon button; tapping it reports ActionHandler2.CloseAction to
 * onInteraction rather than closing anything itself.
 */
@Composable
internal fun HeaderCloseButton(
    onInteraction: (ActionHandler2) -> Unit,
) {
    // One Close instance feeds both the accessibility description and the click payload, so what
    // screen readers announce matches the action that is sent.
    val closeAction = PlayerControlAction.Close()
    val description = controlDescription(closeAction)
    EGDSButton(
        modifier = Modifier
            .padding(all = DesignTokens.B5)
            .semantics {
                contentDescription = description
                role = Role.Button
            }
            .testTag("CloseIcon"),
        ancillaryRequest = AncillaryRequest(
            style = IconStyle.Circle,
            ancillary = IconSource.DrawableIcon(drawableRes = R.drawable.icon__close)
        ),
        onClick = { onInteraction(ActionHandler2.CloseAction(closeAction)) }
    )
}
