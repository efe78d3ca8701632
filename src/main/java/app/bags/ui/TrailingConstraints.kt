/*
 * Anchors a composable to the parent's start, top and bottom with no end link, stretching its
 * height between top and bottom while width wraps content.
 */
package app.bags.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TrailingConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.top.linkTo(constraint.parent.top)
        constraint.bottom.linkTo(constraint.parent.bottom)
        constraint.height = Dimension.fillToConstraints
    }
}
