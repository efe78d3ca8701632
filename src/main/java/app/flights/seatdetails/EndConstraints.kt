/*
 * Constraint block that places an element a fixed margin below the parent's top and centers it
 * horizontally between the parent's start and end.
 */
package app.flights.seatdetails

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class EndConstraints(private val margin: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyEndConstraints(constrainScope)
    }

    fun applyEndConstraints(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        // The raw Float is wrapped as Dp, so a margin of 16f gives a 16.dp gap below the parent's
        // top.
        constrainScope.top.linkTo(parent.top, Dp(margin))
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}
