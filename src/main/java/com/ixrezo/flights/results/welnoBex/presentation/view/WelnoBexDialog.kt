/*
 * Renders a dialog from WelnoBexDialogUiModel, with one button per model button and none filtered
 * out. A tap passes that button's action to actionEvent, and dismissal calls onDismiss.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.runtime.Composable
import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexDialogButtonAction
import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexDialogUiModel
import com.renvarix.egds.components.core.composables.r_2
import h52.b_2
import h52.c_2

@Composable
fun WelnoBexDialog(
    uiModel: WelnoBexDialogUiModel,
    actionEvent: (WelnoBexDialogButtonAction) -> Unit,
    onDismiss:()->Unit
) {
    // A button with a null action still shows but does nothing when tapped, and a null label shows
    // as an empty string.
    r_2.e(
        title = uiModel.title,
        desc = uiModel.desc,
        buttonOrientation = c_2.HORIZONTAL,
        buttons = uiModel.buttons.map { button ->
            b_2(
                dialogButtonLabel = button.primary ?: "",
                isPrimary = button.isPrimary,
                dialogOnButtonClick = {
                    button.action?.let{ action ->
                        actionEvent(action)
                    }
                })
        }.toTypedArray(),
        dialogOnDismissAction = {
            onDismiss()
        })
}
