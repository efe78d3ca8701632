/*
 * Runs SheetStateHelper.close with dismissAction; OnSeatResetClick launches it after
 * dismissDialog.
 */
package seatselection

import androidx.compose.material.v0_2
import sheet.SheetStateHelper

class SeatResetCoroutine(
    private val dismissAction: v0_2
) {
    suspend fun invokeSuspend() {
        SheetStateHelper.close(dismissAction)
    }
}
