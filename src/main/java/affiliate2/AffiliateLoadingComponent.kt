/*
 * Draws a loading placeholder as a compact sheet with a close-style toolbar. Its content stacks
 * two rounded block skeletons above a primary and a secondary line skeleton. onAction is wired to
 * both the sheet action and the toolbar description, so either one calls the same callback. Gaps
 * between skeletons come from the skeleton spacing design token.
 */
package affiliate2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bottomsheet.CompactTripItem
import com.renvarix.egds.components.core.composables.Skeletons as SkeletonComponents
import com.renvarix.egds.tokens.DesignTokens
import skeleton.SkeletonShape as ShapeType
import skeleton.SkeletonType as LineType
import skeleton.SkeletonSpec
import toolbar.ButtonComponents
import toolbarstyle.NavigationType as InboxButtonModel

@Composable
fun LoadingComponent(
onAction : () -> Unit = {}
) {

    // The header is empty because the skeletons stand in for real text while loading.
    CompactTripItem.Sheet(
        action = { onAction() },
        buttonComponents = ButtonComponents.Toolbar(
        header = "",
        description = { onAction() },
        callToAction = InboxButtonModel.CLOSE,
        simple = true,
        content = {
            TopLoadingSkeleton()
            PrimaryNSecondaryLineSkeleton()
        },
    ),
        isDiscovery = false)
}

@Composable
fun PrimaryNSecondaryLineSkeleton() {
    // Both lines share the token line height and differ only in token width, which makes them look
    // like a title over a shorter subtitle.
    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.skeletonSpacing())) {
        SkeletonComponents.Skeleton(
            type = LineType.PRIMARY_LINE,
            size = SkeletonSpec.Size(
                width = DesignTokens.primaryLineWidth(),
                height = DesignTokens.lineHeight(),
            )
        )
        SkeletonComponents.Skeleton(
            type = LineType.SECONDARY_LINE,
            size = SkeletonSpec.Size(
                width = DesignTokens.secondaryLineWidth(),
                height = DesignTokens.lineHeight(),
            )
        )
    }
}

@Composable
fun TopLoadingSkeleton(
) {
    // The block sizes are fixed at 300 by 36 dp and 120 by 24 dp instead of coming from tokens.
    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.skeletonSpacing())) {
        SkeletonComponents.Skeleton(
            type = LineType.BLOCK,
            shape = ShapeType.ROUNDED,
            size = SkeletonSpec.Size(
                width = 300.dp,
                height = 36.dp,
            ),
        )
        SkeletonComponents.Skeleton(
            type = LineType.BLOCK,
            shape = ShapeType.ROUNDED,
            size = SkeletonSpec.Size(
                width = 120.dp,
                height = 24.dp,
            ),
        )
    }
    // This spacer sits after the column and adds one more token gap before what follows, such as
    // the line skeletons in LoadingComponent.
    Spacer(modifier = Modifier.height(DesignTokens.skeletonSpacing()))
}
