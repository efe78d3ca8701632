package app.seat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Captures no state, so one object serves every caller. Every link goes to the parent,
 * never to another reference.
 */
internal object ConstrainToParentLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(divider: ConstrainScope) {
        val mainButton = divider
        mainButton.bottom.linkTo(mainButton.parent.bottom)
        mainButton.top.linkTo(mainButton.parent.top)
        mainButton.start.linkTo(mainButton.parent.start)
        mainButton.end.linkTo(mainButton.parent.end)
        mainButton.width = Dimension.fillToConstraints
        mainButton.height = Dimension.fillToConstraints
    }
}
