/*
 * Constraint block that places content just below a given reference and stretches it across the
 * parent's full width.
 */
package app.seat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainStartToLabelLambda(
    private val label: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrain(constrainAs)
    }
    public fun constrain(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(label.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width span the parent's start-to-end links instead of only
        // centering the content between them.
        constrainAs.width = Dimension.fillToConstraints
    }
}
