/*
 * Constraint block that pins content to the parent's top with a margin and centers it
 * horizontally.
 */
package app.seat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainWithMarginLambda(
    private val margin: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // The raw float is read as dp, so 16f gives a 16.dp gap.
        constrainAs.top.linkTo(constrainAs.parent.top, Dp(margin))
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
