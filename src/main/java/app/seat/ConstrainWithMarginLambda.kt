package app.seat

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainWithMarginLambda(
    private val margin: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val cancel = constrainAs
        val margin = margin
        // Only this link carries the margin; the other two links use 0.
        cancel.top.linkTo(cancel.parent.top, Dp(margin))
        cancel.start.linkTo(cancel.parent.start)
        cancel.end.linkTo(cancel.parent.end)
    }
}
