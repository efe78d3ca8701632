/*
 * Constraint lambda that pins a composable's top, start and end to its parent. The bottom is left
 * unconstrained, so the height follows the content.
 */
package seatselection

import androidx.constraintlayout.compose.ConstrainScope

object SeatConstraints2 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        applyConstraints(constrainScope)
    }
    
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            constrainAs.parent.top
        )
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
    }
}
