package flightsearch.playback

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Margins in order are start, then top and bottom together, then end. As a class instance it can
 * be remembered and handed to constrainAs.
 */
internal class ContentLoadingConstraints(private val pulseHighlightRounded: Dp, private val pulseHighlightCircle: Dp, private val endMargin: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(p0: ConstrainScope) {
        val top = p0.parent.top
        val start = p0.parent.start
        val bottom = p0.parent.bottom
        val end = p0.parent.end
        p0.linkTo(
            start,
            top,
            end,
            bottom,
            startMargin = pulseHighlightRounded,
            topMargin = pulseHighlightCircle,
            endMargin = endMargin,
            bottomMargin = pulseHighlightCircle,
        )
        // Stretches the width between the parent's start and end, less the margins, instead of
        // wrapping content.
        p0.width = Dimension.fillToConstraints
    }
}
