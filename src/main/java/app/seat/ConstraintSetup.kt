package app.seat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the top, start and end to the parent and fills the width between them.
 */
object TopAlignedFillWidthConstraints : (ConstrainScope) -> Unit {
    /**
     * There is no bottom link, so only the top edge anchors vertically and height keeps its
     * default.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
