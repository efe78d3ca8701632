/*
 * Builds a trip-participant confirmation dialog from server-provided PropertyCardData and turns
 * each footer item into a ButtonModel for ControlledDialog. mapDialogButtons gives each item at
 * most one role, in a fixed priority: close, remove pending invite, remove participant, then
 * leave. Items with none of these roles are dropped. Every click records analytics through the
 * Tracking taken from LocalTracking. Leave and remove clicks also run a participant mutation that
 * reports its events to onResult, then call onDismiss.
 */
package trips.participants

import actions.ActionInfo
import actions.ButtonAction
import analytics.Tracking
import analytics.toTracking
import androidx.compose.runtime.Composable
import app.content.ButtonLayout
import app.content.EventType
import com.renvarix.egds.components.core.composables.ControlledDialog
import dialog.ButtonModel
import dialog.ButtonOrientation
import events.Event
import locals.LocalTracking
import mutations.ParticipantMutation
import tripfragments.FullScreenDialogHelper
import tripfragments.PageNavigator
import tripfragments.PropertyCardData
import tripfragments.RemoveButton
import tripfragments.RemovePendingButton
import trips.participant.manageTripParticipantMutation
import tripsanalytics.toTrackingEvent
import tripsanalytics.track

@Composable
internal fun ManageParticipantsActionDialog(
    confirmationDialog: PropertyCardData,
    onResult: (List<Event<*>>) -> Unit,
    onDismiss: () -> Unit,
) {
    val tracking = LocalTracking.current.toTracking()
    val content = confirmationDialog.content
    val title = confirmationDialog.title
    // Messages are joined with single spaces, so ["A", "B"] becomes "A B" and an empty list gives
    // "".
    val message = confirmationDialog.messages.joinToString(" ")
    val dialogButtons = confirmationDialog.footer.dialogButtons
    val buttons = dialogButtons.buttons
    val orientation = dialogButtons.layout.buttonOrientation()

    // The spread operator is needed because ControlledDialog takes its buttons as a vararg.
    ControlledDialog(
        title = title,
        description = message,
        buttonOrientation = orientation,
        buttons = *mapDialogButtons(buttons, onResult, onDismiss).toTypedArray(),
        onCloseAction = { onConfirmClick(tracking = tracking, content = content) },
    )
}

/**
 * Sends two separate analytics records: the close action's prebuilt tracking event, then a
 * trackEvent call built from its link data fields.
 */
private fun onConfirmClick(
    tracking: Tracking,
    content: PropertyCardData.Content,
) {
    tracking.track(content.closeAction.trackingEvent.event)
    with(content.closeAction.analytics.linkData) {
        tracking.trackEvent(
            linkName = linkName,
            referrerId = referrerId,
            eventType = eventType,
        )
    }
}

@Composable
private fun cancelButton(
    buttonAction: ButtonAction,
    onDismiss: () -> Unit,
): ButtonModel {
    // A missing label falls back to an empty string, so the ButtonModel always gets non-null text.
    val text = buttonAction.button.action.text ?: ""
    val actionInfo = buttonAction.button.action.details
    val tracking = LocalTracking.current.toTracking()
    return ButtonModel(
        text = text,
        isPrimary = false,
        onClick = { onCancelClick(actionInfo, tracking, onDismiss) },
    )
}

private fun onCancelClick(
    actionInfo: ActionInfo.Details?,
    tracking: Tracking,
    onDismiss: () -> Unit,
) {
    // When details are null, tracking is skipped but the dialog is still dismissed.
    actionInfo?.let { tracking.track(it.analytics.toTrackingEvent()) }
    onDismiss()
}

/**
 * UNKNOWN__ falls back to horizontal, so an unrecognised layout is arranged the same way as
 * INLINE.
 */
private fun ButtonLayout.buttonOrientation(): ButtonOrientation {
    return when (this) {
        ButtonLayout.INLINE, ButtonLayout.UNKNOWN__ -> ButtonOrientation.HORIZONTAL
        ButtonLayout.STACKED -> ButtonOrientation.VERTICAL
    }
}

/**
 * These getters map each fragment field of an item to the button role it stands for in
 * mapDialogButtons.
 */
private val FullScreenDialogHelper.Item.close: ButtonAction?
    get() = fragments.buttonAction

private val FullScreenDialogHelper.Item.leave: PageNavigator?
    get() = fragments.pageNavigator

private val FullScreenDialogHelper.Item.removeParticipant: RemoveButton?
    get() = fragments.removeButton

private val FullScreenDialogHelper.Item.removePendingInvite: RemovePendingButton?
    get() = fragments.removePendingButton

/**
 * Branch order decides the role, so an item that carries both a close and a leave fragment becomes
 * a cancel button. The result can be shorter than the input list.
 */
@Composable
private fun mapDialogButtons(
    list: List<FullScreenDialogHelper.Item>,
    onResult: (List<Event<*>>) -> Unit,
    onDismiss: () -> Unit,
) = list.mapNotNull { button ->
    when {
        // The `!!` follows a null check because a custom-getter extension property cannot be
        // smart-cast.
        button.close != null -> cancelButton(button.close!!, onDismiss)
        button.removePendingInvite != null -> removePendingButton(button.removePendingInvite!!)
        button.removeParticipant != null -> removeButton(button.removeParticipant!!, onResult, onDismiss)
        button.leave != null -> leaveButton(button.leave!!, onResult, onDismiss)
        else -> null
    }
}

@Composable
private fun leaveButton(
    pageNavigator: PageNavigator,
    onResult: (List<Event<*>>) -> Unit,
    onDismiss: () -> Unit,
): ButtonModel {
    // The fragment's mutation variables supply the trip id, participant id and action. The source
    // tag is the fixed string "ManageParticipantsSheet".
    val composables = pageNavigator.mutation.variables
    val text = pageNavigator.button.action.text ?: ""
    val actionInfo = pageNavigator.button.action.details
    val tracking = LocalTracking.current.toTracking()
    // The mutation is prepared during composition but runs only when the button is clicked.
    val mutation = manageTripParticipantMutation(
        composables.tripId,
        composables.participantId,
        composables.action,
        "ManageParticipantsSheet",
        onResult,
    )
    return ButtonModel(
        text = text,
        isPrimary = true,
        onClick = { onLeaveClick(actionInfo, tracking, mutation, onDismiss) },
    )
}

private fun onLeaveClick(
    actionInfo: ActionInfo.Details?,
    tracking: Tracking,
    mutation: ParticipantMutation,
    onDismiss: () -> Unit,
) {
    // The event type is always CLICK here, whatever the analytics data carries.
    actionInfo?.let {
        tracking.trackEvent(
            referrerId = it.analytics.referrerId,
            linkName = it.analytics.linkName,
            eventType = EventType.CLICK.rawValue,
        )
    }
    // Tracking happens first, then the mutation starts and the dialog is dismissed at once.
    // Mutation results reach the caller only through the onResult passed in when the mutation was
    // built.
    mutation.execute()
    onDismiss()
}

@Composable
private fun removeButton(
    removeParticipant: RemoveButton,
    onResult: (List<Event<*>>) -> Unit,
    onDismiss: () -> Unit,
): ButtonModel {
    val composables = removeParticipant.mutation.variables
    val text = removeParticipant.button.action.text ?: ""
    val actionInfo = removeParticipant.button.action.details
    val tracking = LocalTracking.current.toTracking()
    // The setup matches leaveButton; only the source fragment differs.
    val mutation = manageTripParticipantMutation(
        composables.tripId,
        composables.participantId,
        composables.action,
        "ManageParticipantsSheet",
        onResult,
    )
    return ButtonModel(
        text = text,
        isPrimary = true,
        onClick = { onRemoveClick(actionInfo, tracking, mutation, onDismiss) },
    )
}

private fun onRemoveClick(
    actionInfo: ActionInfo.Details?,
    tracking: Tracking,
    mutation: ParticipantMutation,
    onDismiss: () -> Unit,
) {
    actionInfo?.let {
        tracking.trackEvent(
            referrerId = it.analytics.referrerId,
            linkName = it.analytics.linkName,
            eventType = EventType.CLICK.rawValue,
        )
    }
    mutation.execute()
    onDismiss()
}

@Composable
private fun removePendingButton(pending: RemovePendingButton): ButtonModel {
    val text = pending.button.action.text ?: ""
    val actionInfo = pending.button.action.details
    val tracking = LocalTracking.current.toTracking()
    return ButtonModel(
        text = text,
        isPrimary = true,
        onClick = { onRemovePendingClick(actionInfo, tracking) },
    )
}

private fun onRemovePendingClick(
    actionInfo: ActionInfo.Details?,
    tracking: Tracking,
) {
    // Only records analytics: no mutation runs and onDismiss is not called from this handler.
    actionInfo?.let { tracking.track(it.analytics.toTrackingEvent()) }
}
