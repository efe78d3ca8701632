/*
 * Builds the confirmation dialog for deleting a comment from a DialogModel. The title is the
 * model's title parts joined with spaces. Each button entry can yield a close button, a confirm
 * button, or both, in that order. Close sends its tracking and calls onDismiss. Confirm sends its
 * tracking, runs a delete action built from the trip, item and comment ids with results going to
 * onResult, and then calls onDismiss. Dismissing the dialog without a button sends the close
 * action's click event and analytics tracker before calling onDismiss.
 */
package trips.comment.menu

import actions.ConfirmAction
import androidx.compose.runtime.Composable
import app.content.EventType2
import app.providers.SharedProviders
import buttons.ButtonAction
import buttons.ButtonAction.ButtonTracking
import buttons.CloseButton
import com.renvarix.egds.components.core.composables.AlertDialog
import conversations.ConversationsUiState
import dialogs.ButtonModel
import dialogs.ButtonOrientation
import events.toEvent
import events.trackEvent
import fragments.DialogModel
import fragments.FlightsQueries
import fragments.ValueHolder
import telemetry.Tracking
import telemetry.toTracking

@Composable
fun DeleteCommentDialog(deleteCommentDialog: DialogModel, onResult: (List<ConversationsUiState<*>>) -> Unit, onDismiss: () -> Unit) {
    // Tracking is read here for the outside-dismiss path; each button reads the provider again
    // when it is built.
    val tracking = SharedProviders.trackingProvider.current.toTracking()
    val links = getDialogLinks(deleteCommentDialog)
    val title = getDialogTitle(deleteCommentDialog)
    val mappedButtons = mapDialogButtons(deleteCommentDialog.buttons, onResult, onDismiss)

    AlertDialog(
        title = title,
        buttonOrientation = ButtonOrientation.HORIZONTAL,
        buttons = *mappedButtons.toTypedArray(),
        onDismissClick = {
            trackDialogDismissed(tracking, links)
            onDismiss()
        }
    )
}

private fun getDialogLinks(dialogModel: DialogModel) = dialogModel.links

/**
 * For example, title parts Delete and comment? become "Delete comment?".
 */
private fun getDialogTitle(dialogModel: DialogModel) = dialogModel.title.joinToString(separator = " ")

@Composable
private fun mapDialogButtons(dialogButtons: List<DialogModel.Button>, onResult: (List<ConversationsUiState<*>>) -> Unit, onDismiss: () -> Unit): List<ButtonModel> {
    // flatMap keeps the model's button order. Within one entry, close comes before confirm, and an
    // entry with neither adds nothing.
    return dialogButtons.flatMap {
        val buttons = it.content
        buildList {
            if (buttons.close != null) add(closeButton(buttons.closeButton(), onDismiss))
            if (buttons.confirm != null) add(confirmButton(buttons.confirmDeleteButton(), onResult, onDismiss))
        }
    }
}

/**
 * Uses a non-null assertion, so callers must check close first, as mapDialogButtons does.
 */
fun ValueHolder.closeButton(): CloseButton = close!!.button

/**
 * Same precondition for confirm: mapDialogButtons checks it for null before calling.
 */
fun ValueHolder.confirmDeleteButton(): FlightsQueries = confirm!!.button

@Composable
private fun closeButton(closeButton: CloseButton, onDismiss: () -> Unit) = ButtonModel(
    label = getButtonLabel(closeButton.data.action),
    secondaryButton = false,
    onClick = onCloseClicked(getButtonTracking(closeButton.data.action), SharedProviders.trackingProvider.current.toTracking(), onDismiss)
)

private fun getButtonTracking(buttonAction: ButtonAction) = buttonAction.buttonTracking

/**
 * A missing label becomes an empty string.
 */
private fun getButtonLabel(buttonAction: ButtonAction) = buttonAction.label ?: ""

/**
 * Tracking is sent only if present; onDismiss is called either way.
 */
private fun onCloseClicked(buttonTracking: ButtonTracking?, tracking: Tracking, onDismiss: () -> Unit): () -> Unit = {
    if (buttonTracking != null) trackEvent(tracking, buttonTracking.analytics.toEvent())
    onDismiss()
}

@Composable
private fun confirmButton(confirmButton: FlightsQueries, onResult: (List<ConversationsUiState<*>>) -> Unit, onDismiss: () -> Unit) = ButtonModel(
    label = getButtonLabel(confirmButton.data.action),
    secondaryButton = true,
    onClick = onConfirmClicked(
        getButtonTracking(confirmButton.data.action),
        SharedProviders.trackingProvider.current.toTracking(),
        deleteComment(
            confirmButton.deletion.input.tripId,
            confirmButton.deletion.input.itemId,
            confirmButton.deletion.input.commentId,
            "TripCommentMenu",
            onResult
        ),
        onDismiss
    )
)

/**
 * Order is tracking, then the delete action, then dismissal, so the dialog closes only after
 * execute returns.
 */
private fun onConfirmClicked(buttonTracking: ButtonTracking?, tracking: Tracking, deleteAction: ConfirmAction, onDismiss: () -> Unit): () -> Unit = {
    if (buttonTracking != null) tracking.track(buttonTracking.analytics.id, buttonTracking.analytics.description, EventType2.CLICK.value)
    deleteAction.execute()
    onDismiss()
}

/**
 * Sends two events: the close action's click event, then its tracker's id, description and event
 * type.
 */
private fun trackDialogDismissed(tracking: Tracking, links: DialogModel.Links) {
    trackEvent(tracking, links.closeAction.clickEvent.event)
    tracking.track(links.closeAction.analytics.tracker.id, links.closeAction.analytics.tracker.description, links.closeAction.analytics.tracker.eventType)
}
