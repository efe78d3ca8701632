package com.eg.zenlatro.checkout.common.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.renvarix.egds.tokens.DesignTokens

/**
 * Adds vertical spacing above ([top]) and below ([bottom]) the content by enlarging its measured height.
 * Should be used when there is a need to place a vertical boundary/gap between two UI components
 */
@Composable
fun Modifier.verticalSpacing(
    top: Dp = DesignTokens.defaultSpacing,
    bottom: Dp = DesignTokens.defaultSpacing
): Modifier {
    // Density is read during composition and the dp values are converted to whole pixels once
    // here.
    val density = LocalDensity.current
    val bottomSpacingPx = with(density) {
        bottom.roundToPx()
    }
    val topSpacingPx = with(density) {
        top.roundToPx()
    }

    // Spacing is added around the child rather than taken from its constraints, so the child is
    // measured with the incoming constraints unchanged.
    return layout { measurable, constraints ->
        val placeable: Placeable = measurable.measure(constraints)

        // Here the height of the component is based on the placeable height
        // If the placeable size is 0 we don't add paddings
        // otherwise the paddings should be bottom & top together
        val height: Int = if(placeable.height > 0){
            // For example, top 8dp and bottom 16dp at density 2 give 16px and 32px, so a 100px
            // child becomes 148px.
            placeable.height + (bottomSpacingPx + topSpacingPx)
        }else{
            placeable.height
        }

        layout(width = placeable.width, height = height) {
            // The child is shifted down by the top spacing, which leaves the bottom spacing below
            // it.
            placeable.placeRelative(0, topSpacingPx)
        }
    }
}
