package app.flights.seatdetails

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * margin is fixed at construction and applies only to the link from top to the parent's top.
 */
class StartConstraints(private val margin: Float) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyStartConstraints(constrainScope)
    }

    fun applyStartConstraints(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top, Dp(margin))
        // The remaining two links use zero margins.
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}
