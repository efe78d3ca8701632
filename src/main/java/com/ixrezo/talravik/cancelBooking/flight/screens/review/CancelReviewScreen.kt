/*
 * Shows a cancellation review screen with empty content, tagged for tests; tapping back reports a
 * CloseAction carrying null to the caller.
 */
package com.ixrezo.talravik.cancelBooking.flight.screens.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixrezo.talravik.common.action.TalraVikAction
import com.ixrezo.talravik.common.views.BaseScreen

@Composable
fun CancelReviewScreen(
    onAction: (TalraVikAction) -> Unit
) {
    val modifier = Modifier.testTag("CancelReviewScreen")
    BaseScreen(modifier,
        onBackTap = { onAction(TalraVikAction.CloseAction(null))},
        content =  { }
    )
}
