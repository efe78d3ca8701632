/*
 * Shows a two-button dialog from a NotificationPermissionsDisabledUiModel, taking its heading,
 * subheading and both button labels from the model and wiring the caller's cancel, confirm and
 * dismiss callbacks. PermissionDisabledDialog forwards to it but lets callers leave out cancel and
 * dismiss. A preview builds a sample model with fixed strings and no impression tracker.
 */
package com.ixrezo.communications.permission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixrezo.bookings.data.flights.welnoBex.models.NotificationPermissionsDisabledUiModel
import com.renvarix.egds.components.core.composables.EgdsDialog
import h52.ButtonLayout
import h52.ButtonModel

@Composable
fun NotificationPermissionsDisabledDialog(
    systemNotificationDeniedModel: NotificationPermissionsDisabledUiModel,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit,
    onDismiss: () -> Unit
) {
    EgdsDialog(
        heading = systemNotificationDeniedModel.dialogMessageHeading,
        subheading = systemNotificationDeniedModel.dialogMessageSubHeading,
        buttonLayout = ButtonLayout.HORIZONTAL,
        buttons = arrayOf(
            ButtonModel(
                action = cancelAction,
                text = systemNotificationDeniedModel.cancelButtonText,

            ),
            ButtonModel(
                action = confirmAction,
                isPrimary = true,
                text = systemNotificationDeniedModel.confirmationButtonText,
            )
        ),
        onDismiss = onDismiss
    )
}

/**
 * Callers that only react to confirmation can leave out cancel and dismiss, because both default
 * to lambdas that do nothing.
 */
@Composable
fun PermissionDisabledDialog(
    action: NotificationPermissionsDisabledUiModel,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    NotificationPermissionsDisabledDialog(
        systemNotificationDeniedModel = action,
        confirmAction = confirmAction,
        cancelAction = cancelAction,
        onDismiss = onDismiss
    )
}

/**
 * This preview overload shares the name of the main dialog but takes no parameters, so the two
 * don't clash.
 */
@Preview
@Composable
internal fun NotificationPermissionsDisabledDialog() {
    val action = NotificationPermissionsDisabledUiModel(
        confirmationButtonText = "Allow",
        cancelButtonText = "Don't allow",
        dialogMessageHeading = "Heading",
        dialogMessageSubHeading = "Subheading",
        impressionTracker = null,
    )

    PermissionDisabledDialog(
        action = action,
        confirmAction = { },
        cancelAction = { },
        onDismiss = { }
    )
}
