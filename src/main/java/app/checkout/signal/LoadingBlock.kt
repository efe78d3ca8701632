/*
 * Draws a placeholder card for checkout content that is still loading. It is a loading-state
 * collection card of fixed block height, holding a centred skeleton square above a skeleton line,
 * all sized from design tokens.
 */
package app.checkout.signal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.skeleton.SkeletonBox
import app.skeleton.SkeletonLine
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.DesignTokens

@Composable
internal fun LoadingBlock(modifier: Modifier) {
    // Extends the caller's modifier, so its settings apply alongside the fixed height; the test
    // tag lets UI tests locate the placeholder.
    CollectionCard(
        showLoading = true,
        modifier = modifier.height(DesignTokens.blockSize())
            .testTag(tag = "LoadingBlock"),
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(DesignTokens.itemSpacing()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The box matches the indicator's height, so the square fills its slot centred.
                Box(
                    modifier = Modifier.height(DesignTokens.indicatorSize()),
                    contentAlignment = Alignment.Center,
                ) {
                    // RoundedCornerShape(0) gives square corners; alpha 1.0f draws it fully
                    // opaque.
                    SkeletonBox(size = DesignTokens.indicatorSize(), shape = RoundedCornerShape(0), alpha = 1.0f)
                }
                // Padding applies on every side, in addition to the column's item spacing.
                SkeletonLine(modifier = Modifier.padding(DesignTokens.itemSpacing()), lineHeight = DesignTokens.lineHeight())
            }
        }
    )
}
