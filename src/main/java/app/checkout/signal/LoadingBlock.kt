package app.checkout.signal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.r3_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.skeleton.SkeletonBox
import app.skeleton.SkeletonLine
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens

/**
 * Skeleton placeholder for a loading block. UI tests can locate it by the LoadingBlock tag.
 */
@Composable
internal fun LoadingBlock(modifier: Modifier) {
    // The card is always shown in its loading state here.
    CollectionCard(
        showLoading = true,
        modifier = r3_2.i(modifier, DesignTokens.blockSize())
            .testTag(tag = "LoadingBlock"),
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
                horizontalAlignment = Alignment.k()
            ) {
                Box(
                    modifier = r3_2.i(Modifier, DesignTokens.indicatorSize()),
                    contentAlignment = Alignment.o(),
                ) {
                    // Uses the same size token as the enclosing Box, so the skeleton fills it.
                    SkeletonBox(size = DesignTokens.indicatorSize(), shape = w2.h_2.r(0), alpha = 1.0f)
                }
                SkeletonLine(modifier = x2_2.r(Modifier, DesignTokens.itemSpacing()), lineHeight = DesignTokens.lineHeight())
            }
        }
    )
}
