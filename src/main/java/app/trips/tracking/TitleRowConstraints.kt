package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TitleRowConstraints(
    private val iconRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Only end depends on iconRef; top and bottom follow the parent; start is not set.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(iconRef.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
