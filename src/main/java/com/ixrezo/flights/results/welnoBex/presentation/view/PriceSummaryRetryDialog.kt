/*
 * Shows the dialog from a tracking-creation result and sends each button press or dismissal to
 * uiEvent as a UiState. A primary existing-dialog button gives UPDATE_SUBSCRIPTION, a secondary
 * one gives DEFAULT, and a retry button gives RETRY_API with its action type.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.runtime.Composable

import com.ixrezo.bookings.androidcommon.data.flights.UiState
import com.ixrezo.bookings.data.flights.welnoBex.models.CreateWelnoBexTrackingAction

@Composable
fun PriceSummaryRetryDialog(model: CreateWelnoBexTrackingAction, uiEvent: (UiState<*>) -> Unit) {
   // Nothing is drawn when the model has no existing-tracking dialog.
   model.existingTrackingDialog?.let {
        WelnoBexDialog(it,
            actionEvent = { action ->
                // existing price insights data dialog model
                action.welnoBexExistingDialogButtonAction?.let { welnoBexExistingDialogButtonAction ->
                    if (action.isPrimary) {
                        // The state carries the button action paired with the client-side error
                        // dialog model, which may be null.
                        uiEvent(
                            UiState(
                                currentState = "UPDATE_SUBSCRIPTION",
                                dataState = Pair(
                                    welnoBexExistingDialogButtonAction,
                                    action.clientSideErrorRepresentationDialogUiModel
                                )
                            )
                        )
                    } else {
                        uiEvent(
                            UiState(
                                currentState = "DEFAULT",
                                dataState = welnoBexExistingDialogButtonAction
                            )
                        )
                    }
                }

                // client side error dialog model
                action.welnoBexRetryDialogButtonAction?.let {
                    // An action with both kinds of button action fires uiEvent twice, with the
                    // existing-dialog event first.
                    uiEvent(UiState(
                        currentState = "RETRY_API",
                        dataState = it.actionType))
                }
            },
            onDismiss = {
                uiEvent(UiState(
                    currentState = "DEFAULT",
                    dataState = it.buttons.find { button -> !button.isPrimary }?.action?.welnoBexExistingDialogButtonAction))
            })
    }
}
