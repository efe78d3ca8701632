/*
 * Shows the flight cancel confirmation as a BaseScreen with a test tag; its first callback sends
 * CloseAction(null), and its second does nothing.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.views.BaseScreen

@Composable
fun CancelConfirmationScreen(onAction: (TalraVikAction) -> Unit) {

    BaseScreen(
        Modifier.testTag("CancelConfirmationScreen"),
        { onAction(TalraVikAction.CloseAction(null)) },
        { }
    )
}
