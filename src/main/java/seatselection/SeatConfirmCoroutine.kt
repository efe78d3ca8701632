package seatselection

import androidx.compose.material.v0_2
import sheet.SheetStateHelper

/** Closes the sheet state after a confirm click. */
class SeatConfirmCoroutine(
    private val dismissAction: v0_2
) {
    /**
     * This suspends until SheetStateHelper.close returns, so it must be called from a coroutine.
     */
    suspend fun invokeSuspend() {
        SheetStateHelper.close(dismissAction)
    }
}
