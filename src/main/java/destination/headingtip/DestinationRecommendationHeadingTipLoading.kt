/*
 * Draws an animated shimmer placeholder at the design tokens' loading height, inset on both sides
 * by the token horizontal spacing.
 */
package destination.headingtip

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bk2.ShimmerPlaceholder
import com.renvarix.egds.tokens.DesignTokens

@Composable
internal fun DestinationRecommendationHeadingTipLoading() {
    val space100 = DesignTokens.loadingHeight()
    // The test tag lets UI tests find this placeholder while content loads.
    ShimmerPlaceholder(
        modifier = Modifier
            .padding(
                start = DesignTokens.horizontalSpacing(),
                end = DesignTokens.horizontalSpacing()
            )
            .testTag("HeadingTipLoading"),
        defaultShimmerHeight = space100,
        isAnimated = true
    )
}
