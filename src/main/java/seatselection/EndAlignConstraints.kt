/*
 * Links a composable to both horizontal parent edges, centering it between them.
 */
package seatselection

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Kotlin wrapper handling seat map horizontal constraints. */
internal object EndAlignConstraints {
    fun ConstrainScope.applyEndAlignment() {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Wrap content keeps its measured width instead of stretching.
        width = Dimension.wrapContent
    }
}
