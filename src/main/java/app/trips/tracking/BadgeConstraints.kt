package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class BadgeConstraints(
    private val subtitleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // The bottom link uses subtitleRef with a 2 dp margin; the rest follow the parent.
        constrainAs.bottom.linkTo(subtitleRef.top, 2.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
