package seatselection

import androidx.compose.material.v0_2
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tells the view model to dismiss its dialog and then closes the sheet state. */
class OnSeatResetClick(
    private val seatSelectionViewModel: SeatSelectionViewModel,
    private val coroutineScope: CoroutineScope,
    private val dismissAction: v0_2
) : Function0<Unit> {
    fun onReset() {
        // dismissDialog is called synchronously, before the close coroutine is launched, so it
        // always comes first.
        seatSelectionViewModel.dismissDialog()
        coroutineScope.launch {
            SeatResetCoroutine(dismissAction).invokeSuspend()
        }
    }

    override fun invoke() {
        onReset()
    }
}
