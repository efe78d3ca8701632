package seatselection

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

/**
 * Links the start, end and top of a reference to its parent.
 */
object ButtonConstraints : Function1<ConstrainScope, Unit> {
    /**
     * These are the same links as SeatConstraints. The bottom stays unlinked.
     */
    override fun invoke(ref: ConstrainScope) {
        ref.start.linkTo(ref.parent.start)
        ref.end.linkTo(ref.parent.end)
        ref.top.linkTo(ref.parent.top)
    }
}
