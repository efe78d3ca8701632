package app.seat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Captures no state, so one object serves every caller. Every link goes to the parent,
 * never to another reference.
 */
internal object ConstrainToParentLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(divider: ConstrainScope) {
        divider.bottom.linkTo(divider.parent.bottom)
        divider.top.linkTo(divider.parent.top)
        divider.start.linkTo(divider.parent.start)
        divider.end.linkTo(divider.parent.end)
        divider.width = Dimension.fillToConstraints
        divider.height = Dimension.fillToConstraints
    }
}
