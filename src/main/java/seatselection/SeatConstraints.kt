package seatselection

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

/**
 * Links the start, end and top of a reference to its parent.
 */
object SeatConstraints : Function1<ConstrainScope, Unit> {
    /**
     * The bottom is left unlinked, so the reference sits at the parent's top, centred
     * horizontally.
     */
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(ref.parent.start)
        ref.end.linkTo(ref.parent.end)
        ref.top.linkTo(ref.parent.top)
    }
}
