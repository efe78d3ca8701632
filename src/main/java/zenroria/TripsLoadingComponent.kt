/*
 * Draws a centered loading placeholder. The placeholder is a column holding a full-width map
 * skeleton, a spacer, and a text skeleton at 80% width, with sizes taken from DesignTokens.
 * ZenroRiaLoadingComponent wraps this column in a full-size box.
 */
package zenroria

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import skeleton.Skeleton
import com.renvarix.egds.tokens.DesignTokens

@Composable
fun LocationMapSectionSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxSize()) {
        // The test tag LoadingSkeletonMap here, and LoadingSkeletonText on the text skeleton, let
        // UI tests find each placeholder.
        Skeleton(
            modifier = Modifier
                .fillMaxSize()
                .testTag("LoadingSkeletonMap"),
            height = DesignTokens.mapSkeletonHeight,
            widthPercent = 1.0f
        )
        Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing))

        Skeleton(
            modifier = Modifier.testTag("LoadingSkeletonText"),
            height = DesignTokens.textSkeletonHeight,
            widthPercent = 0.8f
        )
    }
}

@Composable
fun ZenroRiaLoadingComponent(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the outer box; the skeleton column inside always gets
    // the default Modifier.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LocationMapSectionSkeleton()
    }
}
