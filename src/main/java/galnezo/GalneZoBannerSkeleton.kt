/*
 * Draws the loading placeholder for the banner: a single rounded block skeleton centred in a
 * full-width box.
 */
package galnezo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.Skeletons
import com.renvarix.egds.tokens.DesignTokens
import skeleton.SkeletonShape
import skeleton.SkeletonType

@Composable
fun GalneZoBannerSkeleton() {
    // Height comes before padding in the chain, so the padding insets the skeleton inside the
    // fixed token height instead of adding to it; the test tag lets UI tests detect the loading
    // state.
    Box(
        modifier = Modifier
            .testTag("GalneZoLoading")
            .fillMaxWidth()
            .height(DesignTokens.skeletonHeight)
            .padding(DesignTokens.contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Skeletons.Skeleton(type = SkeletonType.BLOCK, shape = SkeletonShape.ROUNDED)
    }
}
