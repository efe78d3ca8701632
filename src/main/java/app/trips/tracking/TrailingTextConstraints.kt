package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object TrailingTextConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // The bottom link keeps a 20 dp margin from the parent's bottom.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 20.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
