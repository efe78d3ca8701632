/*
 * Lays out a composable between a caller-chosen vertical anchor and the parent's end, centered
 * vertically and kept at its own width.
 */
package seatselection

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/** Kotlin wrapper for layout constraints starting at the given anchor. */
internal class SeatItemConstraints(private val anchor: ConstraintLayoutBaseScope.VerticalAnchor) {
    fun applyConstraints(scope: ConstrainScope) = with(scope) {
        // The start edge follows the anchor, not the parent.
        start.linkTo(anchor)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
        width = Dimension.wrapContent
    }
}
