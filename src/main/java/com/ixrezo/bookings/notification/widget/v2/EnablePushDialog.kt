/*
 * Shows a two-button alert dialog built from EnablePushDialogValues and hides itself once either
 * button is pressed. Whether it shows is held in remembered local state that starts true, so the
 * dialog appears on first composition. Each button runs the caller's callback first and then
 * clears that state, so later recompositions draw nothing.
 */
package com.ixrezo.bookings.notification.widget.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixrezo.bookings.notification.EnablePushDialogValues
import com.renvarix.egds.components.core.composables.EGDSAlertDialog
import com.renvarix.egds.components.core.model.EGDSButtonInfo
import com.renvarix.egds.components.core.model.EGDSButtonLayout

@Composable
fun EnablePushDialog(
    enablePushDialogValues: EnablePushDialogValues,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
) {
    // remember keeps this flag across recompositions only while the composable stays in
    // composition, so leaving and re-entering shows the dialog again.
    var isDialogOpen by remember {
        mutableStateOf(true)
    }
    if (isDialogOpen) {
        // Dismiss requests, such as a back press or an outside tap, leave the flag unchanged, so
        // only a button closes the dialog.
        EGDSAlertDialog(
            title = enablePushDialogValues.title,
            bodyText = enablePushDialogValues.body,
            orientation = EGDSButtonLayout.HORIZONTAL,
            buttonInfo = arrayOf(
                EGDSButtonInfo(
                    text = enablePushDialogValues.negativeButtonLabel,
                    isPrimaryButton = false,
                    onClick = {
                        //dialog logic is managed internally
                        onNegativeClick()
                        isDialogOpen = false
                    }
                ),
                EGDSButtonInfo(
                    text = enablePushDialogValues.possitiveButtonLabel,
                    isPrimaryButton = true,
                    onClick = {
                        //dialog logic is managed internally
                        onPositiveClick()
                        isDialogOpen = false
                    }
                )
            ),
            onDismissRequest = { /*Nothing to action by default*/ }
        )
    }
}
