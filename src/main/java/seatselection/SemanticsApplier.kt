package seatselection

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.g0_2
import androidx.constraintlayout.compose.i0_2

/** Semantics block that attaches the constraint layout state to the receiver. */
internal class SemanticsApplier(private val state: g0_2) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Each call pairs the given receiver with the one state held since construction.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {
        i0_2.a(p1, state)
    }
}
