package app.flights.seatdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * top is tied to the captured button's bottom rather than to the parent.
 */
class ButtonConstraints(private val button: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyButtonConstraints(constrainScope)
    }

    fun applyButtonConstraints(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(button.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // Unlike SeatCellConstraints, only height is set here; width is left untouched.
        constrainScope.height = Dimension.fillToConstraints
    }
}
