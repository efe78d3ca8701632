/*
 * Shows a delete entry in a comment's menu and, once it is tapped, a confirmation dialog for that
 * comment. DeleteComment keeps a remembered Boolean flag. Tapping the row sets the flag and sends
 * the menu item's tracking event. While the flag is true, the dialog is composed and its
 * impression is tracked. Dismissing the dialog clears the flag and then calls dismissMenu, so the
 * menu closes with the dialog, and results from the dialog's delete action are passed straight to
 * onResult.
 */
package trips.comment.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.providers.SharedProviders
import app.trips.mapping.TripsImpressionTracker
import app.trips.mapping.toEventModel
import clickstream.TrackingEvent
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import conversations.ConversationsUiState
import fragments.SeatMapData
import iconography.IconTokens
import resources.IconResolver
import telemetry.Tracking
import typography.TextTheme
import typography.TypographyStyle

@Composable
fun DeleteComment(
    item: SeatMapData,
    dismissMenu: () -> Unit,
    onResult: (List<ConversationsUiState<*>>) -> Unit
) {
    val tracking = SharedProviders.trackingProvider.current.tracking
    // Remembered so the flag survives recomposition; it starts false, so the dialog stays hidden
    // until the row is clicked.
    val confirmingDelete = remember { mutableStateOf(false) }

    // The click handler is rebuilt on each composition and captures this composition's tracking
    // and flag.
    DeleteCommentMenuListItem(item, onDeleteRequested(tracking, item, confirmingDelete))
    // confirmation to delete comment
    if (confirmingDelete.getConfirming()) {
        // This call runs during composition, so it fires again on every recomposition while the
        // dialog is showing, not once per click.
        TripsImpressionTracker.trackImpressionFor(tracking, item.section.analytics())
        DeleteCommentDialog(
            deleteCommentDialog = item.section.dialog,
            onResult,
            onDismiss = onConfirmationDismissed(dismissMenu, confirmingDelete)
        )
    }
}

private fun MutableState<Boolean>.getConfirming() = this.value

/**
 * Writing the state value recomposes DeleteComment, which is what shows or hides the dialog.
 */
private fun MutableState<Boolean>.setConfirming(isConfirming: Boolean) {
    this.value = isConfirming
}

/**
 * Returns the row's click handler, which first marks the dialog for display and then sends the
 * menu item's tracking event.
 */
private fun onDeleteRequested(
    tracking: Tracking,
    item: SeatMapData,
    confirmingDelete: MutableState<Boolean>
): () -> Unit = {
    confirmingDelete.setConfirming(true)
    trackAnalytics(tracking, item.menuAnalytics.event)
}

/**
 * Clears the flag before calling dismissMenu, so the dialog is removed and the surrounding menu is
 * closed in one handler.
 */
private fun onConfirmationDismissed(
    dismissMenu: () -> Unit,
    confirmingDelete: MutableState<Boolean>
): () -> Unit = {
    confirmingDelete.setConfirming(false)
    dismissMenu()
}

@Composable
fun DeleteCommentMenuListItem(item: SeatMapData, onClick: () -> Unit = {}) {
    val trash = item.menuItem.content.graphic
    val clickLabel = item.menuItem.content.accessibility
    val icon = trash?.icon?.details?.model
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                role = Role.Button
            }
            .clickable(onClick = onClick, onClickLabel = clickLabel)
            .padding(vertical = DesignTokens.spacing5)
            .fillMaxWidth()
            .testTag("deleteCommentMenuItem"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon model, neither the icon nor the spacer is drawn, and the text starts at
        // the row's edge.
        icon?.let {
            // A token that does not resolve maps to 0, and only positive ids are drawn.
            val iconId = IconResolver.resolve(it.token) ?: 0
            if (iconId > 0) {
                Icon(
                    id = iconId,
                    contentDescription = icon.description,
                    iconSize = IconTokens.S,
                    tint = ColorTokens.iconColor,
                    modifier = Modifier.testTag("deleteCommentMenuItemIcon")
                )
            }
            // The spacer sits inside the let, so it is added whenever an icon model exists, even
            // if its token did not resolve.
            Spacer(Modifier.width(DesignTokens.spacing4))
        }

        Text(
            text = item.menuItem.content.text,
            style = TypographyStyle.Body(theme = TextTheme.DEFAULT),
            modifier = Modifier.testTag("deleteCommentMenuItemText"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The dialog's impression event is taken from the analytics tracker on the dialog's close action.
 */
private fun SeatMapData.Section.analytics() = this.dialog.links.closeAction.analytics.tracker

private fun trackAnalytics(tracking: Tracking, analytics: TrackingEvent) {
    // The event is converted to the tracking model, and its payload is passed alongside it.
    tracking.track(analytics.toEventModel(), analytics.payload)
}
