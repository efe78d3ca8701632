/*
 * Draws a column of five fixed-size bars, spaced like the real lines, in title, total,
 * per-traveler and cost-line order. One scale factor resizes every bar, so their proportions stay
 * the same on phones and tablets.
 */
package compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens

/**
 * The trip cost estimate's loading placeholder: skeleton bars where the title, the total price, the
 * price per traveler and two cost lines will stand (larger on tablets), each with its empty slot of
 * [TceComposableSingletons].
 */
@Composable
fun TCEEstimatedResultPlaceholder(isTablet: Boolean) {
    // On a tablet every size grows by 1.25, e.g. the first bar goes from 160×20 dp to 200×25 dp.
    val scale = if (isTablet) 1.25f else 1f
    Column(
        modifier = Modifier.testTag("tce_result_placeholder"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.lineSpacing),
    ) {
        // Each bar has its own slot from the singletons object, drawn inside the bar's box.
        SkeletonBar(160.dp * scale, 20.dp * scale, TceComposableSingletons.`skeletonLambda-1`)
        SkeletonBar(120.dp * scale, 32.dp * scale, TceComposableSingletons.`skeletonLambda-2`)
        SkeletonBar(100.dp * scale, 16.dp * scale, TceComposableSingletons.`skeletonLambda-3`)
        // The last two bars share one size, one for each cost line.
        SkeletonBar(200.dp * scale, 16.dp * scale, TceComposableSingletons.`skeletonLambda-4`)
        SkeletonBar(200.dp * scale, 16.dp * scale, TceComposableSingletons.`skeletonLambda-5`)
    }
}

/**
 * A box of exactly the given size, filled with the skeleton colour in a rounded shape; content is
 * laid over that fill.
 */
@Composable
private fun SkeletonBar(width: Dp, height: Dp, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .size(width, height)
            .background(DesignTokens.skeletonColor, RoundedCornerShape(DesignTokens.skeletonRadius)),
        content = content,
    )
}
