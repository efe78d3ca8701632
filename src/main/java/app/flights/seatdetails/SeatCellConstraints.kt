package app.flights.seatdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Stateless singleton, so one instance can serve every seat cell; invoke only delegates to
 * applyConstraints.
 */
object SeatCellConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }

    fun applyConstraints(constrainScope: ConstrainScope) {
        // All four links use zero margins, and each pairs a scope member with a member of
        // constrainScope.parent.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.height = Dimension.fillToConstraints
    }
}
