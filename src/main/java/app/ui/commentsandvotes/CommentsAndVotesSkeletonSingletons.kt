/*
 * Holds one shared composable lambda that draws a loading placeholder: a round block beside a
 * column of two line placeholders, primary above secondary. The object builds the lambda once, and
 * a getter hands it out, so every caller receives that same instance.
 */
package app.ui.commentsandvotes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.Skeletons.Skeleton
import com.renvarix.egds.tokens.DesignTokens
import skeleton.SkeletonShape
import skeleton.SkeletonSpec
import skeleton.SkeletonType

internal object CommentsAndVotesSkeletonSingletons {
    /**
     * It is an extension on FlowRowScope, so the Box and the Column become two children of the
     * caller's flow row.
     */
    private val skeletonLambda: @Composable FlowRowScope.() -> Unit = {
        Box(modifier = Modifier.size(DesignTokens.sizingBlock).clip(RoundedCornerShape(50))) {
            // RoundedCornerShape(50) rounds by percent, and the Box has equal width and height, so
            // the clip turns the block into a circle.
            Skeleton(
                SkeletonType.BLOCK,
                SkeletonShape.ROUNDED,
                size = SkeletonSpec.Size(DesignTokens.sizingBlock, DesignTokens.sizingBlock)
            )
        }
        Column {
            Skeleton(
                SkeletonType.PRIMARY_LINE,
                size = SkeletonSpec.Size(DesignTokens.sizingLineWidth, DesignTokens.sizingLineHeight)
            )
            // A fixed 8dp gap separates the two line placeholders.
            Spacer(modifier = Modifier.height(8.dp))
            Skeleton(
                SkeletonType.SECONDARY_LINE,
                size = SkeletonSpec.Size(DesignTokens.sizingLineWidth, DesignTokens.sizingLineHeight)
            )
        }
    }

    /**
     * Returns the stored instance and does not build a new lambda for each call.
     */
    fun getSkeletonLambda(): @Composable FlowRowScope.() -> Unit {
        return skeletonLambda
    }
}
