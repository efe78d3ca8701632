/*
 * Draws a labelled switch for a price-tracking toggle model and reports user flips as ToggleOn or
 * ToggleOff actions. The caller owns all three MutableState holders: the model, the checked flag
 * and a lock flag. Label and description follow the checked flag. The switch is enabled only when
 * both the model and the lock allow it.
 */
package com.ixrezo.flights.results.welnoBex.presentation.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.ixrezo.bookings.data.flights.welnoBex.models.WelnoBexTrackingToggleUiModel
import com.ixrezo.bookings.data.flights.welnoBex.models.ToggleAction
import com.renvarix.egds.components.core.composables.ToggleSwitch
import com.renvarix.egds.tokens.R

@Composable
fun PriceTrackingToggleView(
    uiModel: MutableState<WelnoBexTrackingToggleUiModel?>,
    checked: MutableState<Boolean>,
    toggleUIStateEnabled: MutableState<Boolean>,
    actionEvent: (ToggleAction<*>) -> Unit,
) {
    val uiModelHandle = uiModel.value
    // A null model renders nothing.
    uiModelHandle?.let {
        val isToggleOn = checked.value
        ToggleSwitch(label = if (isToggleOn) uiModelHandle.checkedLabel else uiModelHandle.uncheckedLabel,
            contentDescription = if (isToggleOn) uiModelHandle.checkedDescription else uiModelHandle.uncheckedDescription,
            checked = isToggleOn,
            enabled = uiModelHandle.enabled && toggleUIStateEnabled.value,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.sizing__3x))
                .focusable(true),
            onCheckedChange = { isOn ->
                uiModel.value?.let {
                    // The model is read again when the flip happens, so a flip after the model
                    // became null sends nothing.
                    val actionData =
                        if (isOn) ToggleAction.ToggleOnAction(it.toggleOnAction) else ToggleAction.ToggleOffAction(it.toggleOffAction)

                    //prevent calling of action multiple times
                    if (toggleUIStateEnabled.value) {
                        // Clearing the lock before dispatch disables the switch and drops later
                        // flips until the caller sets it back to true. The checked flag is not
                        // changed here, so the switch keeps its old position until the caller
                        // updates it.
                        toggleUIStateEnabled.value = false
                        actionEvent(actionData)
                    }
                }
            })
    }
}
