/*
 * Links an image to the parent's start, top and end; no bottom link is made, so its vertical place
 * comes from the top link alone.
 */
package app.trips.tracking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object ImageConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Only the top link carries a margin, 10 dp.
        constrainAs.top.linkTo(constrainAs.parent.top, 10.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
