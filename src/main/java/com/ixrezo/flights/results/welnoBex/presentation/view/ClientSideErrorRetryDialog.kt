/*
 * Renders a client-side error dialog from its UI model and reports button taps and dismissal to
 * the caller as UiState events. Each enabled footer button is turned into a button entry with its
 * label, primary flag and tap handler. A tap whose action type is one of four tracking or opt-out
 * mutations sends RETRY_API with that type. Any other type sends DEFAULT with the button's whole
 * action. Dismissal sends DEFAULT with no action.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.runtime.Composable
import com.ixrezo.bookings.androidcommon.data.flights.UiState
import com.ixrezo.bookings.data.flights.welnoBex.models.ClientSideErrorRepresentationDialogUiModel
import com.ixrezo.bookings.data.flights.welnoBex.models.DialogButtonAction
import com.renvarix.egds.components.core.composables.r_2
import h52.b_2
import h52.c_2

@Composable
fun ClientSideErrorRetryDialog(
    model: ClientSideErrorRepresentationDialogUiModel,
    uiEvent: (UiState<*>) -> Unit
) {
    r_2.e(
        title = model.heading,
        desc = model.paragraph,
        buttonOrientation = c_2.HORIZONTAL,
        // Disabled buttons are left out of the footer
        buttons = model.dialogFooterButtons.filter { it?.disabled != true }.map { button ->
            b_2(
                dialogButtonLabel = button?.primary.orEmpty(),
                isPrimary = button?.isPrimary ?: false,
                dialogOnButtonClick = {
                    button?.action?.clientSideErrorDialogAction?.actionType?.let {
                        // If the button, its action or its action type is null, the let above
                        // never runs and the tap sends no event.
                        when(it) {
                            DialogButtonAction.EMAIL_OPT_OUT,
                            DialogButtonAction.CREATE_TRACKING_MUTATION,
                            DialogButtonAction.DISABLE_TRACKING_MUTATION,
                            DialogButtonAction.UPDATE_TRACKING_MUTATION-> {
                                // RETRY_API carries only the DialogButtonAction value, not the
                                // button's full action object.
                                uiEvent.invoke(UiState(
                                    type = "RETRY_API",
                                    action = it
                                ))
                            }
                            else -> {
                                // The full action is forwarded here so the receiver can read more
                                // than its type.
                                uiEvent.invoke(
                                    UiState(
                                        type = "DEFAULT",
                                        action = button?.action
                                    )
                                )
                            }
                        }
                    }
                })
        }.toTypedArray(),
        dialogOnDismissAction = {
            uiEvent.invoke(UiState(type = "DEFAULT"))
        })
}
