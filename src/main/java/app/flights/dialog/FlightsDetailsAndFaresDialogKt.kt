/*
 * Shows a full-screen flight details and fares dialog while a shared map of dialog ids marks its
 * id as open. The composable works out an id, reads the map, and on opening sets a local
 * visibility flag and logs an opening event. Both the system dismiss request and the close button
 * call closeDialog, which logs a close event and then marks the dialog hidden and closed.
 */
package app.flights.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import hj2.FullScreenDialog
import hj2.FullScreenDialogParams
import i03.FullScreenDialogAnimation
import app.providers.SharedProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sj2.AnalyticsHelper
import l14.Tracking
import h1.DialogState
import zt.DetailsAndFaresData

@Composable
fun FlightsDetailsAndFaresDialog(
    data: DetailsAndFaresData,
    dialogState: DialogState<String, Boolean?>,
    dismissible: Boolean? = true,
    dialogContent: @Composable () -> Unit
) {
    // A null dismissible throws here. When it is true, the data's own dialog id is used, falling
    // back to the type name if that id is null; when it is false, the type name is always used.
    val dialogId: String = if (dismissible!!) data.dialogId() ?: data.type().name else data.type().name
    val tracking = requireNotNull(SharedProviders.getTrackingProvider().current).getTracking()
    // Starts false and becomes true only inside the effect, so FullScreenDialogAnimation first
    // sees visible as false.
    val showDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    if (dialogState[dialogId] == true) {
        // Starts the enter animation and tracks the opening once the dialog is marked open.
        LaunchedEffect(dialogState[dialogId]) {
            if (dialogState[dialogId] == true) {
                showDialog.value = true
                AnalyticsHelper.trackEvent(tracking, data.action()?.analytics())
            }
        }

        Dialog(onDismissRequest = {
            closeDialog(tracking, data, scope, showDialog, dialogState, dialogId)
        }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            FullScreenDialogAnimation(visible = showDialog.value) {
                // A missing heading gives an empty title, while a missing subtitle is passed on as
                // null.
                FullScreenDialog(
                    FullScreenDialogParams(
                        title = data.details().content().section()?.header()?.heading()?.text() ?: "",
                        subtitle = data.details().content().section()?.header()?.heading()?.subtitle()
                            ?.description()?.text(),
                        onCloseRequest = {
                            closeDialog(tracking, data, scope, showDialog, dialogState, dialogId)
                        },
                        content = dialogContent,
                    ),
                )
            }
        }
    }
}

fun closeDialog(
    tracking: Tracking,
    data: DetailsAndFaresData,
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    dialogState: DialogState<String, Boolean?>,
    dialogId: String
) {
    // The close event is tracked at once, before either state change, on both close paths.
    AnalyticsHelper.trackEvent(tracking, data.details().content().section()?.close()?.analytics())
    // Both writes run in the composition's coroutine scope. Setting the map entry to false makes
    // the outer check fail, which removes the Dialog.
    scope.launch {
        showDialog.value = false
        dialogState[dialogId] = false
    }
}
