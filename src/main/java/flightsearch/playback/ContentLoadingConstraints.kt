/*
 * Pins a constrained composable to all four edges of its parent, with a margin on each side, and
 * stretches its width to fill the space between start and end.
 */
package flightsearch.playback

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class ContentLoadingConstraints(private val pulseHighlightRounded: Dp, private val pulseHighlightCircle: Dp, private val endMargin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val top = constrainScope.parent.top
        val start = constrainScope.parent.start
        val bottom = constrainScope.parent.bottom
        val end = constrainScope.parent.end
        // Top and bottom share the second constructor value, so the vertical insets are always
        // equal; start takes the first value and end takes the third.
        constrainScope.linkTo(
            start,
            top,
            end,
            bottom,
            startMargin = pulseHighlightRounded,
            topMargin = pulseHighlightCircle,
            endMargin = endMargin,
            bottomMargin = pulseHighlightCircle,
        )
        // fillToConstraints makes the width span the parent minus the start and end margins,
        // instead of wrapping the content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
