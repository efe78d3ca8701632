/*
 * Pins a composable to all four edges of its ConstraintLayout parent and stretches its width
 * between start and end, as a reusable constrainAs block.
 */
package app.bags.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object EdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.top.linkTo(constraint.parent.top)
        constraint.bottom.linkTo(constraint.parent.bottom)
        constraint.width = Dimension.fillToConstraints
    }
}
