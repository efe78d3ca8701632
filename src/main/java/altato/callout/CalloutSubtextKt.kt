/*
 * Shows a callout badge and a caption subtext as one accessible unit, in the order set by the
 * model's firstElement. DcCalloutSubtext builds the two pieces as local composables. It places
 * them in a fixed Column for the STACK layout and in AdaptiveRowOrColumn for every other layout.
 * AdaptiveRowOrColumn subcomposes two slots and measures each at natural size. It puts them side
 * by side when they fit the max width, otherwise one above the other. Both paths merge descendant
 * semantics so screen readers hear one description built from both texts.
 */
package altato.callout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.renvarix.egds.components.core.composables.CalloutParams
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.callout
import com.renvarix.egds.tokens.DesignTokens
import model.CalloutSubtextModel
import sizing.CalloutSize
import styles.CalloutTheme
import styles.TextPreset
import t2.v_2
import types.CalloutType
import types.SubtextLayout

@Composable
fun DcCalloutSubtext(modifier: Modifier = Modifier, src: CalloutSubtextModel) {
    // Any firstElement other than CALLOUT puts the subtext first, both on screen and in the spoken
    // description.
    val calloutFirst = src.firstElement == CalloutType.CALLOUT
    val contentDescFirstSlot = if (calloutFirst) src.callout else src.subtext
    val contentDescSecondSlot = if (calloutFirst) src.subtext else src.callout
    // The description follows display order with one space between the texts, so callout "Deal"
    // first and subtext "Ends soon" gives "Deal Ends soon".
    val summaryText = "$contentDescFirstSlot $contentDescSecondSlot"

    @Composable
        fun CalloutContent() {
        callout(
            modifier = Modifier.testTag("DynamicCardCallout"),
            params = CalloutParams(
                text = src.callout,
                size = CalloutSize.THREE
            ),
            theme = CalloutTheme.Default
        )
    }

    @Composable
        fun SubtextContent() {
        Text(
            text = src.subtext,
            style = TextPreset.Caption(),
            modifier = Modifier.testTag("DynamicCardSubtext"),
            v_2.b.b(),
            4
        )
    }
    when (src.layout) {
        SubtextLayout.STACK -> {
            // Merging descendants under an explicit contentDescription makes the column read as
            // one node instead of two separate texts.
            Column(
                modifier = modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription = summaryText
                    }
                    .testTag("CalloutSubtextColumn"),
                verticalArrangement = Arrangement.spacedBy(DesignTokens.H5),
                horizontalAlignment = Alignment.Start
            ) {
                if (calloutFirst) {
                    CalloutContent()
                    SubtextContent()
                } else {
                    SubtextContent()
                    CalloutContent()
                }
            }
        }

        else -> AdaptiveRowOrColumn(
            modifier = modifier
                .semantics(mergeDescendants = true) {
                    contentDescription = summaryText
                }
                .testTag("CalloutSubtextAdaptive"),
            spacing = DesignTokens.H5
        ) {
            if (calloutFirst) {
                first { CalloutContent() }
                second { SubtextContent() }
            } else {
                first { SubtextContent() }
                second { CalloutContent() }
            }
        }
    }
}

/**
 * Lays out two slots side by side (row) or stacked (column) depending on available width.
 */

@Composable
fun AdaptiveRowOrColumn(
    modifier: Modifier = Modifier,
    spacing: Dp,
    content: @Composable AdaptiveRowOrColumnScope.() -> Unit
) {
    SubcomposeLayout(modifier = modifier) { constraints ->
        val scope = AdaptiveRowOrColumnScope()
        // The pixel spacing serves both as the horizontal gap in a row and as the vertical gap in
        // a column.
        val spacingPx = spacing.roundToPx()

        // The content runs in the "left" slot and registers both slots on the scope
        val leftPlaceables = subcompose("left") {
            // The left slot must be subcomposed first, because running content here is what fills
            // scope.right before the next subcomposition reads it.
            scope.content()
            scope.left?.invoke()
        }.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

        // Both slots are measured with minimum constraints cleared, so each reports its natural
        // size. An empty slot yields no placeables and counts as 0 below.
        val rightPlaceables = subcompose("right") {
            scope.right?.invoke()
        }.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

        val leftWidth = leftPlaceables.maxOfOrNull { it.width } ?: 0
        val rightWidth = rightPlaceables.maxOfOrNull { it.width } ?: 0
        val leftHeight = leftPlaceables.maxOfOrNull { it.height } ?: 0
        val rightHeight = rightPlaceables.maxOfOrNull { it.height } ?: 0

        // With maxWidth 300, left 120, spacing 8 and right 150, the sum is 278, so the slots share
        // a row 278 wide. With right at 180 the sum is 308, so they stack in a column 180 wide.
        val fitsInRow = leftWidth + spacingPx + rightWidth <= constraints.maxWidth

        if (!fitsInRow) {
            // In column mode the width is the wider slot clamped to the constraints, and the
            // height is both heights plus the gap.
            val columnWidth = (maxOf(leftWidth, rightWidth)).coerceIn(constraints.minWidth, constraints.maxWidth)
            val columnHeight = leftHeight + spacingPx + rightHeight
            layout(columnWidth, columnHeight.toInt()) {
                var y = 0
                // Every left placeable sits at the top, and every right placeable starts below the
                // tallest left one plus the gap.
                leftPlaceables.forEach { it.placeRelative(0, y) }
                y += leftHeight + spacingPx
                rightPlaceables.forEach { it.placeRelative(0, y.toInt()) }
            }
        } else {
            val rowHeight = maxOf(leftHeight, rightHeight)
            val rowWidth = (leftWidth + spacingPx + rightWidth).coerceIn(constraints.minWidth, constraints.maxWidth)
            layout(rowWidth, rowHeight.toInt()) {
                // Row children are bottom-aligned: each is offset by the row height minus its own
                // height.
                leftPlaceables.forEach { it.placeRelative(0, rowHeight - it.height) }
                // The right slot starts after the widest left placeable plus the gap, and
                // placeRelative mirrors these offsets in right-to-left layouts.
                val x = leftWidth + spacingPx
                rightPlaceables.forEach { it.placeRelative(x.toInt(), rowHeight - it.height) }
            }
        }
    }
}
