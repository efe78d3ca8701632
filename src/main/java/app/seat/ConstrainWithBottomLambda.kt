package app.seat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Same links as ConstrainStartToLabelLambda plus bottom to the parent's bottom, and it sets height where that
 * class sets width.
 */
internal class ConstrainWithBottomLambda(
    private val label: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(anchor: ConstrainScope) {
        anchor.top.linkTo(label.bottom)
        anchor.start.linkTo(anchor.parent.start)
        anchor.end.linkTo(anchor.parent.end)
        anchor.bottom.linkTo(anchor.parent.bottom)
        anchor.height = Dimension.fillToConstraints
    }
}
